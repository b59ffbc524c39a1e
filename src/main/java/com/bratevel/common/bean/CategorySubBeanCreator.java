/*
 * Parcelable.Creator that rebuilds CategorySubBean objects through the bean's Parcel constructor
 * and allocates correctly typed arrays for them.
 */
package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CategorySubBeanCreator implements Parcelable.Creator {
	CategorySubBeanCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CategorySubBean(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CategorySubBean[size];
	}
}
