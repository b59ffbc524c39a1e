package com.bratevel.media.view;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawable of the item picked in a CoverLayout.
 */
public interface DrawableCallback {

	void onDrawableReady(Drawable drawable);
}
