/*
 * Parcelable holder of one local image's id and path; the Parcel constructor reads the fields back
 * in the order writeToParcel writes them.
 */
package com.bratevel.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地图片项
 */
public final class ImageDataSubBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ImageDataSubBeanCreator();

	public long id;
	public String path;

	public ImageDataSubBean() {
	}

	/**
	 * Must read a long and then a string, matching writeToParcel; changing the order on only one
	 * side shifts every later field.
	 */
	ImageDataSubBean(Parcel in) {
		id = in.readLong();
		path = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(path);
	}
}
