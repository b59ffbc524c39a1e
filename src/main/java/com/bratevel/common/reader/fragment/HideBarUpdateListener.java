package com.bratevel.common.reader.fragment;

import android.animation.ValueAnimator;

final class HideBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final InformationFragment fragment;

    HideBarUpdateListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast fails. Each frame's value becomes
        // the view's vertical translation in pixels.
        int number = ((Integer) animation.getAnimatedValue()).intValue();
        this.fragment.numberTipView.setTranslationY((float) number);
    }
}
