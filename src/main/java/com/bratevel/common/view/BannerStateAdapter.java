/*
 * Links pager touch callbacks to auto-scroll: touch start pauses the BannerView, and touch end
 * resumes it and re-arms the delay.
 */
package com.bratevel.common.view;

final class BannerStateAdapter implements ScrollCallback {

    final BannerView bannerView;

    BannerStateAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onStart() {
        bannerView.pause();
    }

    @Override
    public final void onEnd() {
        bannerView.resume();
    }

}
