package com.bratevel.common.view;

/**
 * Notified when the banner's category icon is tapped.
 */
public interface OnBannerClickCallback {

    void onBannerClick();
}
