/*
 * Connects ImagePager's page hooks to NewImageReadActivity: recycling a page cancels its load
 * task, loading a page calls loadImage, and a page change updates the index label and title.
 */
package com.bratevel.common.reader;

import android.content.Context;

import com.bratevel.common.img.view.ImagePager;

final class ImageReadPager extends ImagePager {
    final NewImageReadActivity activity;

    ImageReadPager(NewImageReadActivity activity, Context context, int imageTotal) {
        super(context);
        this.activity = activity;
        this.total = imageTotal;
    }

    @Override
    public final void recyclePage(int i) {
        activity.cancelLoadTask(i);
    }

    @Override
    public final void loadPage(int i) {
        activity.loadImage(i);
    }

    @Override
    public final void onPageChanged(int i) {
        // The index is zero-based, so page 0 of 12 shows "1/12".
        activity.pageIndexView.setText((i + 1) + "/" + total);
        activity.setTitle(i);
    }

    final int total;

}
