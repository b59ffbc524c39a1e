/*
 * A Parcelable sub-category node. children holds nested items, written with writeList and read
 * back using this class's class loader.
 */
package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 子分类
 */
public final class CategorySubBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CategorySubBeanCreator();

	public String id;
	public String title;
	public String iconUrl;
	public int type;
	public List children;
	public int defaultSelected;

	public CategorySubBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding a field means adding
	 * it at the same point in both places.
	 */
	CategorySubBean(Parcel in) {
		id = in.readString();
		title = in.readString();
		iconUrl = in.readString();
		type = in.readInt();
		children = in.readArrayList(CategorySubBean.class.getClassLoader());
		defaultSelected = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(iconUrl);
		dest.writeInt(type);
		dest.writeList(children);
		dest.writeInt(defaultSelected);
	}
}
