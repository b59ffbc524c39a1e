/*
 * Keeps the BannerView's indicator dots in step with the pager by mapping each selected pager
 * position to a real item index through the adapter.
 */
package com.bratevel.common.view;

import android.support.v4.view.ViewPager;

final class BannerPageListener2 implements ViewPager.OnPageChangeListener {

    final BannerView owner;

    BannerPageListener2(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int oldPosition, float positionOffset,
                                     int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageSelected(int currentItem) {
        int adapterCount = owner.adapter.getViewCount();
        // Skipped while the adapter has no views, so an empty banner never asks the adapter for a
        // real position.
        if (adapterCount > 0) {
            owner.pointView.setCurrentIndex(owner.adapter.getRealPosition(currentItem));
        }
    }

}
