/*
 * End listener for the animation that hides numberTipView. Whether the animation ends or is
 * cancelled, the view is set to minus tipOffset, so it finishes shifted up by tipOffset pixels.
 * Start and repeat do nothing.
 */
package com.bratevel.common.reader.fragment;

import android.animation.Animator;

final class HideBarAnimatorListener implements Animator.AnimatorListener {
    final InformationFragment fragment;

    HideBarAnimatorListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.fragment.numberTipView.setTranslationY((float) (-this.fragment.tipOffset));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.numberTipView.setTranslationY((float) (-this.fragment.tipOffset));
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
