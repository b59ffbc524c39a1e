/*
 * Base fragment that fixes a build order for subclasses: onCreateView gets the view from
 * createView, wires it in initView, then starts loading with loadData, all before the view is
 * returned. The attached activity is kept in a public field from onAttach until onDetach, and is
 * null outside that span, so subclasses must not use it before attach or after detach.
 */
package com.bratevel.media.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	public Activity activity = null;
	public abstract View createView(final LayoutInflater inflater);

	public abstract void initView(final View parent);

	public abstract void loadData();

	public abstract void bindData(final Object data);

	public abstract void initData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = createView(inflater);
		initView(fragmentView);
		loadData();
		return fragmentView;	
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

}
