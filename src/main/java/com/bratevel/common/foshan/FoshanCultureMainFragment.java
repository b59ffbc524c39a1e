/*
 * Main fragment for a tab whose view is the fragment_main_anno layout. It forwards night-mode
 * changes, activity results and visibility changes to whatever getTopFragment returns. Page
 * selection, view setup and night switching do nothing here and createRootFragment returns null,
 * so subclasses such as FoshanMainFragmentHost supply the behavior.
 */
package com.bratevel.common.foshan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

public class FoshanCultureMainFragment extends BaseMainFragment1 {
	private int mode = 2;

	@Override
	public View getView(LayoutInflater inflater) {
		// Inflated with no parent, so the inflater does not apply layout params from the XML root.
		View view = inflater.inflate(R.layout.fragment_main_anno, null);
		return view;
	}

	@Override
	public final int getContainerId() {
		return R.id.fragment_main_anno_control;
	}

	@Override
	public final void onPageSelected() {
	}

	@Override
	public final Fragment createRootFragment() {
		return null;
	}

	@Override
	public void initView() {
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void handlerChangeNight(boolean isReadmodel) {
		super.handlerChangeNight(isReadmodel);
		// Each forward assumes a top fragment exists; here it must also be a BaseNewFragment for
		// the cast to succeed.
		BaseNewFragment fragment = (BaseNewFragment) getTopFragment();
		fragment.handlerChangeNight(isReadmodel);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getTopFragment();
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Fragment fragment = getTopFragment();
		fragment.onHiddenChanged(hidden);

	}
}
