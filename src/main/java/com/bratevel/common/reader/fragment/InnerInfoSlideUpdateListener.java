/*
 * Update listener that copies each animated value into tipView's translationY, so the tip moves
 * frame by frame with the animator.
 */
package com.bratevel.common.reader.fragment;

import android.animation.ValueAnimator;

final class InnerInfoSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final InnerInformationFragment fragment;

	InnerInfoSlideUpdateListener(InnerInformationFragment paramInnerInformationFragment)
	{
		this.fragment = paramInnerInformationFragment;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
	{
		// The cast requires an animator built with int values; any other value type throws
		// ClassCastException.
		int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
		this.fragment.tipView.setTranslationY(i);
	}
}
