/*
 * Backs the company verification notice page: onToggled pushes the application form with editMode
 * passed through, and the form's callback later pops it and reloads this notice; onAttach pops the
 * top page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.CompanyApplyFragment1;
import com.bratevel.common.reader.fragment.callback.ToggleCallback;

/**
 * 企业认证
 * 
 */
final class SettingCompanyApplyCallback implements ToggleCallback {

	final SettingMainFragment1 me;

	SettingCompanyApplyCallback(SettingMainFragment1 fragment) {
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
	public final void onToggled(boolean editMode) {
		// 企业认证
		CompanyApplyFragment1 f = new CompanyApplyFragment1();
		f.callback = new SettingCompanyCallback(me);
		f.setEditMode(editMode);
		me.addFragment(f);
	}

}
