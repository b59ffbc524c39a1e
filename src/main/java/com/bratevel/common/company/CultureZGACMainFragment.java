/*
 * Acts as a container that puts a single CultureZTACFragment in its layout as the root page.
 * setParams must be called before createRootFragment, which copies the title and send-only flag
 * onto that child and fixes its target at 3. Night-mode changes, activity results and hidden-state
 * changes are each passed on to whichever fragment is on top.
 */
package com.bratevel.common.company;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 互动首fragment
 * 
 */
public class CultureZGACMainFragment extends BaseMainFragment1 {
	/**
	 * Created once by createRootFragment and reused afterwards; reload only acts once it exists.
	 */
	private CultureZTACFragment ztacFragment;
	private String category;// 标题
	private boolean showFlag; // 判断进入该界面后显示文章列表还是直接进入发表页，true为直接发表页,false为列表页

	@Override
	public final int getContainerId() {
		return R.id.fragment_main_anno_control;
	}

	/**
	 * Values only take effect the next time createRootFragment runs.
	 */
	public final void setParams(String category, boolean showFlag) {
		this.category = category;
		this.showFlag = showFlag;
	}

	@Override
	public final Fragment createRootFragment() {
		boolean sendFlag = this.showFlag;
		String param = this.category;
		// 返回第一个fragment
		if (ztacFragment == null) {
			ztacFragment = new CultureZTACFragment();
			ztacFragment.setIBaseNewFragmnet(new CultureZGACListener(this));
		}
		// Settings are applied on every call, so the child always gets the latest setParams
		// values.
		ztacFragment.setSendOnly(sendFlag);
		ztacFragment.setTitle(param);
		ztacFragment.setTarget(3);
		return ztacFragment;
	}

	/**
	 * Reloads the list page, e.g. after a login.
	 */
	final void reload() {
		if (ztacFragment != null) {
			// The listView argument can be null because the child's onRefresh ignores it and just
			// reloads.
			ztacFragment.onRefresh(null);
		}
	}

	@Override
	public final void onPageSelected() {

	}

	@Override
	public View getView(LayoutInflater factory) {
		return factory.inflate(R.layout.fragment_main_anno, null);
	}

	@Override
	public void handlerChangeNight(boolean isNightMode) {
		super.handlerChangeNight(isNightMode);
		((BaseNewFragment) getTopFragment()).handlerChangeNight(isNightMode);
	}

	@Override
	public void initView() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results, for example from the send screen the child starts with request code
		// 106, to the top fragment.
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		getTopFragment().onHiddenChanged(hidden);
	}
}
