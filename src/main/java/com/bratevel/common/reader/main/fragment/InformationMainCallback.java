/*
 * Is both a pager page-change listener, with none of its page methods overridden, and a
 * tab-reselect listener; a reselect asks the owning information fragment, through its static
 * reloadCurrentPage, to reload the page in view.
 */
package com.bratevel.common.reader.main.fragment;

import android.support.v4.view.ViewPager;

import com.bratevel.common.view.TabReselectListener;

/**
 * 资讯主界面回调
 * 
 */
final class InformationMainCallback extends ViewPager.SimpleOnPageChangeListener implements TabReselectListener {

	final InformationMainFragment me;

	InformationMainCallback(InformationMainFragment fragment) {
		me = fragment;
	}

	@Override
	public final void onReselect() {
		InformationMainFragment.reloadCurrentPage(me);
	}
}
