package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

/**
 * When the default text has faded out, the ad image takes its place and fades in.
 */
final class AdFadeOutListener implements Animation.AnimationListener {
	final AdActivity activity;
	final View view;
	final Bitmap bitmap;

	AdFadeOutListener(AdActivity activity, View view, Bitmap bitmap) {
		this.activity = activity;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		activity.dynamicImage.setImageBitmap(bitmap);
		activity.dynamicImage.setVisibility(View.VISIBLE);
		AdActivity.fadeIn(activity, activity.dynamicImage);
	}
}
