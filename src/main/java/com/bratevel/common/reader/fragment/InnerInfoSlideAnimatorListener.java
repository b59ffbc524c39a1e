/*
 * Listener for the tip slide animation that pins tipView at -tipHeight on start and cancel. On end
 * it waits half a second and then lets the fragment finish the slide.
 */
package com.bratevel.common.reader.fragment;

import android.animation.Animator;

final class InnerInfoSlideAnimatorListener implements Animator.AnimatorListener {
	final InnerInformationFragment fragment;

	InnerInfoSlideAnimatorListener(InnerInformationFragment paramInnerInformationFragment)
	{
		this.fragment = paramInnerInformationFragment;
	}

	@Override
	public final void onAnimationCancel(Animator paramAnimator)
	{
		// For example, a tipHeight of 60 gives a translationY of -60, which shifts the tip up by
		// its own height.
		this.fragment.tipView.setTranslationY(-this.fragment.tipHeight);
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator)
	{
		// The delay is 500 ms on tipView's message queue, after which
		// InnerInfoDelayedSlideRunnable calls onSlideFinished.
		this.fragment.tipView.postDelayed(new InnerInfoDelayedSlideRunnable(this), 500L);
	}

	@Override
	public final void onAnimationRepeat(Animator paramAnimator)
	{
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator)
	{
		this.fragment.tipView.setTranslationY(-this.fragment.tipHeight);
	}
}
