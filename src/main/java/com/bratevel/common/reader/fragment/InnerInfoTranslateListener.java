/*
 * Update listener that moves tipView vertically to each animated value, in the same way as the
 * slide update listener.
 */
package com.bratevel.common.reader.fragment;

import android.animation.ValueAnimator;

final class InnerInfoTranslateListener implements ValueAnimator.AnimatorUpdateListener {
	final InnerInformationFragment fragment;

	InnerInfoTranslateListener(InnerInformationFragment paramInnerInformationFragment)
	{
		this.fragment = paramInnerInformationFragment;
	}
	@Override
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
	{
		// The animated value must be an Integer, so the animator has to be an int animator.
		int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
		this.fragment.tipView.setTranslationY(i);
	}
}
