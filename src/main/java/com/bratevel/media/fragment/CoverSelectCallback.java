/*
 * Receives a drawable once it is ready and shows it in the cover selection fragment's cover image
 * view, replacing what was shown before.
 */
package com.bratevel.media.fragment;

import android.graphics.drawable.Drawable;

import com.bratevel.media.view.DrawableCallback;

final class CoverSelectCallback implements DrawableCallback {
	final CaptureSelectCoverFragment fragment;

	CoverSelectCallback(CaptureSelectCoverFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onDrawableReady(Drawable drawable) {
        fragment.coverImage.setImageDrawable(drawable);
	}
}
