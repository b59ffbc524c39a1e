package com.bratevel.common.reader;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * Fade-out end handling. The comment sheet closes when its fade ends; the video player's
 * subclasses hide their bar after it.
 */
class FadeOutListener implements Animation.AnimationListener {
	private final Activity activity;
	private final boolean finishOnEnd;

	FadeOutListener(SendCommentActivity activity) {
		this.activity = activity;
		this.finishOnEnd = true;
	}

	FadeOutListener(AdVideoPlayerActivity activity, byte unused) {
		this.activity = activity;
		this.finishOnEnd = false;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (finishOnEnd) {
			activity.finish();
		}
	}
}
