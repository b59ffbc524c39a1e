/*
 * Parcelable creator that rebuilds ImageDataSubBean objects through their Parcel constructor and
 * allocates typed arrays of them.
 */
package com.bratevel.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageDataSubBeanCreator implements Parcelable.Creator {


	@Override
	public final Object createFromParcel(Parcel in) {
		return new ImageDataSubBean(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ImageDataSubBean[size];
	}

}
