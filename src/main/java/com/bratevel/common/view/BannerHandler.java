/*
 * Drives BannerView auto-scroll. Message 0 moves the pager forward one page and re-arms the
 * three-second delay through scheduleNextPage. If the banner is paused, it clears pending messages
 * instead of advancing.
 */
package com.bratevel.common.view;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {

    final BannerView owner;

    BannerHandler(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.paused) {
                    owner.pause();
                } else {
                    int currentItem = owner.viewPager.getCurrentItem();
                    owner.viewPager.setCurrentItem(currentItem + 1);
                    owner.scheduleNextPage();
                }
                break;
        }
    }

}
