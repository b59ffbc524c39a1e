package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

/**
 * After the animation ends, hides the animated view, puts the bitmap in dynamicImage, then fades it
 * in.
 */
final class AdFadeOutListener implements Animation.AnimationListener {
	AdFadeOutListener(AdActivity activity, View view, Bitmap bitmap) {
		this.activity = activity;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		view.setVisibility(View.INVISIBLE);
		activity.dynamicImage.setImageBitmap(bitmap);
		AdActivity.fadeIn(activity, activity.dynamicImage);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	final Bitmap bitmap;
	final AdActivity activity;
	final View view;
}
