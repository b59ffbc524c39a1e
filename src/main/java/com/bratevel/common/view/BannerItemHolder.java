/*
 * Holds one banner page's root view, image view and tag text view, filled in by
 * BannerPagerAdapter.setItems.
 */
package com.bratevel.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BannerItemHolder {
  final XListViewBanner banner;
  public ImageView image;
  public TextView tagText;
  public View rootView;

  BannerItemHolder(XListViewBanner banner) {
    this.banner = banner;
  }
}
