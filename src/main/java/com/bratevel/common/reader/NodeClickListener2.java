package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

/**
 * After the animation ends, hides the animated view, puts the bitmap in dynamicImage, then reports
 * the ad as shown.
 */
final class NodeClickListener2 implements Animation.AnimationListener {
	NodeClickListener2(AdActivity activity, View view, Bitmap bitmap) {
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
		AdActivity.onAdShown(activity, activity.dynamicImage);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	final Bitmap bitmap;
	final AdActivity activity;
	final View view;
}
