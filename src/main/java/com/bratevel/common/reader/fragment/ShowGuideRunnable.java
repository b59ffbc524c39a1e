/*
 * Holds a fragment and a popup until run, then reads the tip text from the fragment's context
 * resources and hands it to RecommendPopup.show.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the tip_boss_recommend string in the given popup, anchored to the fragment's
 * recommendButton.
 */
final class ShowGuideRunnable implements Runnable {

    final MagzineDetailFragment1 fragment;
    final RecommendPopup tipPopup;

    ShowGuideRunnable(MagzineDetailFragment1 fragment,
                         RecommendPopup popup) {
        this.fragment = fragment;
        this.tipPopup = popup;
    }

    @Override
    public final void run() {
        // recommendButton and context are read when the runnable executes, not at construction, so
        // both must be set by then.
        this.tipPopup.show(
                fragment.recommendButton, fragment.context.getResources().getString(
                        R.string.tip_boss_recommend));
    }
}
