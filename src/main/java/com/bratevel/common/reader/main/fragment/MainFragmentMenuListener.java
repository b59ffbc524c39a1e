/*
 * List callback on a BaseMainFragment1 where each hook pushes or pops a page. onRefreshList pushes
 * the company-card input page, onLoadMore pushes the buy-record page, and onAttach pops the top
 * page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.ListCallback;

final class MainFragmentMenuListener implements ListCallback {
    final BaseMainFragment1 baseFragment;

     MainFragmentMenuListener(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
    }

    @Override
    public final void onRefreshList() {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        baseFragment.addFragment(baseFragment.newCompanyCardInputFragment());
    }

    @Override
    public final void onLoadMore() {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        baseFragment.addFragment(baseFragment.newBuyRecordFragment());
    }
}
