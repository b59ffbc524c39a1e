/*
 * Page-change listener for the buy-record fragment that also receives tab reselect events and
 * ignores them; page callbacks keep the no-op defaults.
 */
package com.bratevel.common.reader.fragment;

import android.support.v4.view.ViewPager;

import com.bratevel.common.view.TabReselectListener;

final class BuyRecordListener extends ViewPager.SimpleOnPageChangeListener implements TabReselectListener {
    final UserBuyRecordFragment1 fragment;

    BuyRecordListener(UserBuyRecordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReselect() {

    }

}
