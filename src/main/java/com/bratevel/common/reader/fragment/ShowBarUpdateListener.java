/*
 * Applies each Integer frame value of the show animation as numberTipView's vertical translation.
 * The code matches the hide listener, so the animator's values alone set the direction.
 */
package com.bratevel.common.reader.fragment;

import android.animation.ValueAnimator;

final class ShowBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final InformationFragment fragment;

    ShowBarUpdateListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int number = ((Integer) animation.getAnimatedValue()).intValue();
        this.fragment.numberTipView.setTranslationY((float) number);
    }
}
