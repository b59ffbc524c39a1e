/*
 * Parcelable.Creator that rebuilds ListItemSubMediaBean objects through the bean's Parcel
 * constructor and allocates correctly typed arrays for them.
 */
package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ListItemSubMediaBeanCreator implements Parcelable.Creator {
	ListItemSubMediaBeanCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new ListItemSubMediaBean(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ListItemSubMediaBean[size];
	}
}
