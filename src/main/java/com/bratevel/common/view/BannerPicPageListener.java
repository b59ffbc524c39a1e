/*
 * On each page selection in XListViewBanner_pic, moves the indicator dot to the adapter's real
 * position and shows the selected item's title.
 */
package com.bratevel.common.view;

import android.support.v4.view.ViewPager;

import com.bratevel.common.bean.ListItemSubMediaBean;

final class BannerPicPageListener implements ViewPager.OnPageChangeListener {

    final XListViewBanner_pic owner;

    BannerPicPageListener(XListViewBanner_pic owner) {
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
        ListItemSubMediaBean bean = owner.adapter.getBean(currentItem);
        owner.pointView.setCurrentIndex(owner.adapter.getRealPosition(currentItem));
        // bean.title is read without a null check, so getBean must return a bean for every
        // position the pager can select.
        owner.titleView.setText(bean.title);
    }

}
