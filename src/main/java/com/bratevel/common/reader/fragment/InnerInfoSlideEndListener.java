/*
 * Listener for the tip's closing animation. It returns tipView to -tipHeight whether the animation
 * ends or is cancelled, so the tip finishes in the same resting place.
 */
package com.bratevel.common.reader.fragment;

import android.animation.Animator;

final class InnerInfoSlideEndListener implements Animator.AnimatorListener {
	final InnerInformationFragment fragment;

	InnerInfoSlideEndListener(InnerInformationFragment paramInnerInformationFragment)
	{
		this.fragment = paramInnerInformationFragment;
	}

	@Override
	public final void onAnimationCancel(Animator paramAnimator)
	{
		this.fragment.tipView.setTranslationY(-this.fragment.tipHeight);
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator)
	{
		// This matches the cancel path, so an animation that completes and one that is interrupted
		// leave the same translation.
		this.fragment.tipView.setTranslationY(-this.fragment.tipHeight);
	}

	@Override
	public final void onAnimationRepeat(Animator paramAnimator)
	{
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator)
	{
	}
}
