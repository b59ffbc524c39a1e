/*
 * Tab container whose base content is a single BaokanFragment placed in the layout's local control
 * container. The fragment stack comes from BaseMainFragment. Activity results, night-mode changes
 * and hide/show changes are passed to the top fragment, which is the content fragment when nothing
 * has been pushed.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaokanFragment;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class BaokanMainFragment extends BaseMainFragment {

	@Override
	public final int getControlId() {
		return R.id.fragment_main_local_control;
	}

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_main_local, null);
	}

	@Override
	public final void bindView(View view) {

	}

	private BaokanFragment baokanFragment;

	@Override
	public final Fragment getContentFragment() {
		// Created once and cached, so onCreateView's replace and the stack methods all work with
		// the same instance.
		if (baokanFragment == null) {
			baokanFragment = new BaokanFragment();
		}
		return baokanFragment;
	}

	@Override
	public final void releaseContent() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after super so the visible child also gets the result.
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void changeNight() {

	}

	@Override
	public void handlerChangeNight(boolean night) {
		// The top fragment must be a BaseNewFragment, or the cast below throws ClassCastException.
		super.handlerChangeNight(night);
		((BaseNewFragment) getTopFragment()).handlerChangeNight(night);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Passes the hide/show change to the top fragment with the same cast requirement.
		super.onHiddenChanged(hidden);
		((BaseNewFragment) getTopFragment()).onHiddenChanged(hidden);
	}
}
