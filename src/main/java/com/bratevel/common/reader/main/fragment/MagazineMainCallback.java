/*
 * Turns user actions on the magazine home page into pages pushed onto the owning magazine
 * fragment's stack. Each handler except onAttach, onDetach and canDismiss builds one page, through
 * a factory on the owner or directly with a Bundle of arguments, and hands it to addFragment.
 * onAttach instead pops the top page, and canDismiss asks the owner's listener whether it is
 * ready.
 */
package com.bratevel.common.reader.main.fragment;

import android.os.Bundle;

import com.bratevel.common.company.CultureAnnoFragment1;
import com.bratevel.common.reader.fragment.CategoryFragment1_w;
import com.bratevel.common.reader.fragment.MagzineCategoryFragment1;
import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.MoreArticleFragment1_w;
import com.bratevel.common.reader.fragment.SearchResultFragment1;
import com.bratevel.common.reader.fragment.callback.AccountCallback;

/**
 * 期刊主界面回调
 * 
 */
final class MagazineMainCallback implements AccountCallback {

	final MagazineMainFragment1 me;

	MagazineMainCallback(MagazineMainFragment1 fragment) {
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
		// isFree goes in as the second factory argument and true is fixed as the third; the detail
		// and favorites callbacks instead pass false second and their flag third.
		MagzineDetailFragment1 f = me.newMagzineDetailFragment(index, isFree, true);
		me.addFragment(f);
	}

	@Override
	public final void onSelect(String value, String index) {
		MagazineMainFragment1 x = me;
		// The search page gets its own open listener bound to the same owner, so results picked
		// there open on this stack; value becomes the title and index the search key.
		SearchResultFragment1 f = new SearchResultFragment1();
		f.callback = new MagazineDetailOpenListener(x);
		Bundle b = new Bundle();
		b.putString("title", value);
		b.putString("searchKey", index);
		f.setArguments(b);
		me.addFragment(f);
	}

	@Override
	public final void onUpdate(String value, String index) {
		MagazineMainFragment1 x = me;
		BaseMainFragment1 y = me;
		CultureAnnoFragment1 f = new CultureAnnoFragment1();
		// The owner's target is copied into the arguments so the culture page receives it along
		// with the title and url.
		f.callback = new MainFragmentBackListener(y);
		Bundle b = new Bundle();
		b.putString("title", value);
		b.putString("url", index);
		b.putInt("target", y.target);
		f.setArguments(b);
		x.addFragment(f);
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
	public final void onSave(String value, String index) {
		// Same factory as onSelectFlagged, but index and value swap places; value is the
		// section's kind: 3 lists the inner magazines, 4 the boss's recommendations.
		CategoryFragment1_w f = MagazineMainFragment1.newCategoryFragment(me, index, value, true, "4".equals(value));
		// This writes into the Bundle the factory attached, so it must follow newCategoryFragment;
		// isInnerMag is true only for value "3", so "3" gives true here with false as the
		// factory's last flag, while "4" gives false here and true for that flag.
		f.getArguments().putBoolean("isInnerMag", "3".equals(value));
		me.addFragment(f);
	}

	@Override
	public final boolean canDismiss() {
		// With no listener set the answer is false, so a dismiss is refused until a listener
		// exists and reports ready.
		return me.listener != null ? me.listener.isReady() : false;
	}

}
