/*
 * A media entry that can be passed either as a Parcelable or as Serializable. Its parcel form
 * writes the twelve fields in one fixed order.
 */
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
	public String imageUrl;
	public String middleUrl;
	public String path;
	public String extra;
	public int width;
	public int height;
	public String id;
	public String target;

	public ListItemSubMediaBean() {
	}

	/**
	 * The order must match writeToParcel: two ints, six Strings, two ints, then two Strings. Any
	 * mismatch shifts every later field.
	 */
	ListItemSubMediaBean(Parcel in) {
		type = in.readInt();
		actionType = in.readInt();
		title = in.readString();
		url = in.readString();
		imageUrl = in.readString();
		middleUrl = in.readString();
		path = in.readString();
		extra = in.readString();
		width = in.readInt();
		height = in.readInt();
		id = in.readString();
		target = in.readString();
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
		dest.writeString(middleUrl);
		dest.writeString(path);
		dest.writeString(extra);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(id);
		dest.writeString(target);
	}
}
