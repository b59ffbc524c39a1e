package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 列表项子媒体（图片/视频）
 */
public final class ListItemSubMediaBean implements Parcelable, Serializable {
	public static final Parcelable.Creator CREATOR = new ListItemSubMediaBeanCreator();

	public int type;
	public int actionType;
	public String title;
	public String url;
	public String middleUrl;
	public String path;
	public String extra;
	public int width;
	public int height;
	public String id;
	public String target;

	public ListItemSubMediaBean() {
	}

	ListItemSubMediaBean(Parcel in) {
		type = in.readInt();
		actionType = in.readInt();
		title = in.readString();
		url = in.readString();
		imageUrl = in.readString();
		thumbUrl = in.readString();
		middleUrl = in.readString();
		bigUrl = in.readString();
		videoUrl = in.readString();
		path = in.readString();
		extra = in.readString();
		width = in.readInt();
		height = in.readInt();
		a = in.readInt();
		b = in.readString();
		c = in.readString();
		d = in.readString();
		e = in.readInt();
		f = in.readInt();
		g = in.readString();
		h = in.readInt();
		i = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(actionType);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(imageUrl);
		dest.writeString(thumbUrl);
		dest.writeString(middleUrl);
		dest.writeString(bigUrl);
		dest.writeString(videoUrl);
		dest.writeString(path);
		dest.writeString(extra);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(a);
		dest.writeString(b);
		dest.writeString(c);
		dest.writeString(d);
		dest.writeInt(e);
		dest.writeInt(f);
		dest.writeString(g);
		dest.writeInt(h);
		dest.writeString(i);
	}
}
