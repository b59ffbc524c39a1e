/*
 * Listener for the animation that shows numberTipView. At the start and on cancel it places the
 * view at minus tipOffset. When the animation ends it posts a ShowBarEndRunnable on the view 500
 * ms later, so the tip stays on screen for half a second before hideNewCount hides it.
 */
package com.bratevel.common.reader.fragment;

import android.animation.Animator;

final class ShowBarAnimatorListener implements Animator.AnimatorListener {
    final InformationFragment fragment;

    ShowBarAnimatorListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.fragment.numberTipView.setTranslationY((float) (-this.fragment.tipOffset));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.numberTipView.postDelayed(new ShowBarEndRunnable(this), 500);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.numberTipView.setTranslationY((float) (-this.fragment.tipOffset));
    }
}
