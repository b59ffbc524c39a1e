/*
 * Keeps the banner's dot indicator and title in step with the pager's selected page; scroll
 * callbacks are ignored.
 */
package com.bratevel.common.view;

import android.support.v4.view.ViewPager;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.log.LogUtil;

final class BannerPageListener implements ViewPager.OnPageChangeListener {
  final XListViewBanner banner;

  BannerPageListener(XListViewBanner banner) {
    this.banner = banner;
  }

  @Override
  // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  // 页面选择事件
  public void onPageSelected(int position) {
    // Guards against an empty adapter. The raw position is passed on unchanged because getItemAt,
    // getRealPosition and getTitleView each reduce it themselves. With two items, position 5 gives
    // item 1 and dot 1 but view 2.
    if (banner.pagerAdapter.getRealCount() > 0) {
      int realPosition = position;
      ArticleBean2 item = banner.pagerAdapter.getItemAt(realPosition);
      LogUtil.error("any", "page..." + realPosition);
      banner.pointView.setCurrentIndex(banner.pagerAdapter.getRealPosition(realPosition));
      banner.titleView.setText(item.title);
      XListViewBanner.bindTitle(item, banner.pagerAdapter.getTitleView(realPosition));
    }
  }

  @Override
  // 当页面状态改变时调用此方法，该方法有三个值，0表示什么都没做，1正在滑动，2滑动完毕
  public void onPageScrollStateChanged(int arg0) {

  }
}
