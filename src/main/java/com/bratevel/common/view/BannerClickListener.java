/*
 * Forwards clicks on the banner's category icon to the BannerView's current click callback, and
 * does nothing while none is set.
 */
package com.bratevel.common.view;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

    final BannerView bannerView;

    BannerClickListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onClick(View v) {
        if (bannerView.clickListener != null) {
            bannerView.clickListener.onBannerClick();
        }
    }

}
