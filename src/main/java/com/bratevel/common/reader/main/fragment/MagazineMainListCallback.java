/*
 * Drives navigation from the magazine entry list of the owning magazine fragment. It matches the
 * home callback for the category, detail, more-article, company card and flagged category pages
 * and for canDismiss, but onSelect opens a magazine list instead of a search page, and onUpdate
 * and onSave ignore their input. onAttach pops the top page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.CategoryFragment1_w;
import com.bratevel.common.reader.fragment.MagzineCategoryFragment1;
import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.MagzineListFragment1;
import com.bratevel.common.reader.fragment.MoreArticleFragment1_w;
import com.bratevel.common.reader.fragment.callback.AccountCallback;

/**
 * 期刊入口列表回调
 * 
 */
final class MagazineMainListCallback implements AccountCallback {

	final MagazineMainFragment1 me;

	MagazineMainListCallback(MagazineMainFragment1 fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onDismiss() {
		MagzineCategoryFragment1 f = MagazineMainFragment1.newMagzineCategoryFragment(me);
		me.addFragment(f);
	}

	@Override
	public final void onSwitch(String index, boolean isFree) {
		// isFree goes second with true fixed third, the same call the home callback's onSwitch
		// makes.
		MagzineDetailFragment1 f = me.newMagzineDetailFragment(index, isFree, true);
		me.addFragment(f);
	}

	@Override
	public final boolean canDismiss() {
		// A missing listener counts as not ready, so the result is false rather than an error.
		return me.listener != null ? me.listener.isReady() : false;
	}

	@Override
	public final void onSelect(String value, String index) {
		// value and index feed the list factory with the last two options null, the same call the
		// detail callback makes in onSubmit.
		MagzineListFragment1 f = me.newMagzineListFragment(value, index, null, null);
		me.addFragment(f);
	}

	@Override
	public final void onSelectWith(String value, String index, String rId) {
		MoreArticleFragment1_w f = MagazineMainFragment1.newMoreArticleFragment(me, value, index, rId);
		me.addFragment(f);
	}

	@Override
	public final void onReset() {
		me.addFragment(me.newCompanyCardInputFragment());
	}

	@Override
	public final void onSelectFlagged(String cId, String value, boolean m) {
		CategoryFragment1_w f = MagazineMainFragment1.newCategoryFragment(me, value, cId, m, false);
		me.addFragment(f);
	}

	@Override
	public final void onUpdate(String value, String index) {
	}

	@Override
	public final void onSave(String value, String index) {
	}

}
