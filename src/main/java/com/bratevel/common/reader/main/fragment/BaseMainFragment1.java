/*
 * Base for a main page that hosts a stack of child fragments inside one container. onCreateView
 * inflates the subclass layout and puts the subclass's root fragment in the container; that root
 * is never stored in fragmentList, which holds only children pushed by addFragment on top of it.
 * popFragment, handleBack and clearFragments take children off again, and getTopFragment falls
 * back to the root when the list is empty. The factory methods only build and wire children with
 * callbacks and arguments; pushing them is left to addFragment.
 */
package com.bratevel.common.reader.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.company.CultureNameCardFragment;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.CompanyCardInputFragment1;
import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.MagzineListFragment1;
import com.bratevel.common.reader.fragment.UserBuyRecordFragment1;
import com.bratevel.common.reader.fragment.UserLoginRegisterFragment1;
import com.bratevel.common.reader.fragment.VipCardProductFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.LinkedList;

/**
 * @Description 主页base
 * 
 * 用来加载子Fragment
 */
@SuppressLint("ValidFragment")
public abstract class BaseMainFragment1 extends BaseNewFragment {

	/**
	 * Set in onCreateView; findView reads from it, so findView must not be called before that.
	 */
	public View view;
	// 存放子fragment 的栈
	public LinkedList<Fragment> fragmentList = new LinkedList<Fragment>();

	@Override
	protected View findView(int id) {
		return view.findViewById(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only a hint to the VM to collect garbage before a new layout is inflated; it may do
		// nothing.
		System.gc();
		// 获得该子类的View
		view = getView(inflater);
		// initView runs after view is assigned, so subclasses can use findView inside it.
		initView();
		Fragment rootFragment = createRootFragment();
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace clears whatever the container holds and puts the root there; the root stays out
		// of fragmentList.
		transaction.replace(getContainerId(), rootFragment);
		transaction.commitAllowingStateLoss();
		return view;
	}

	/**
	 * @Description 是否当前正在显示一个可以使用左右滑动返回的fragment
	 */
	public boolean isTopSwipeFragment() { 
		// With an empty stack this tests the fragment returned by createRootFragment.
		return getTopFragment() instanceof BaseNewSwipeFragment;
	}
	
	/**
	 * 切换日夜间时调用
	 */
	@Override
	public void changeNight() {

	}

	/**
	 * @Description 返回键时调用，让顶部的fragment返回
	 * @return 没有子fragment时返回false
	 */
	public final boolean handleBack() {
		if (fragmentList.isEmpty()) {
			return false;
		} else {
			// One child left: close it outright; deeper stacks let the top child step back on its
			// own. Both casts require every pushed child to be a BaseNewSwipeFragment.
			if (fragmentList.size() == 1) {
				((BaseNewSwipeFragment) getTopFragment()).closeFragment();
			} else {
				((BaseNewSwipeFragment) getTopFragment()).goBack();
			}
			return true;
		}
	}

	/**
	 * @Description 子Fragment的容器id，由子类实现
	 */
	public abstract int getContainerId();

	/**
	 * @Description 返回栈最底部的fragment
	 */
	public abstract Fragment createRootFragment();

	/**
	 * @Description 页面被选中时调用
	 */
	public abstract void onPageSelected();

	/**
	 * @Description 添加fragment，并带动画操作
	 * @param fragment
	 */
	public final void addFragment(Fragment fragment) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// 右进
		transaction.setCustomAnimations(R.anim.right_in_anim, R.anim.fade_no);
		// setCustomAnimations above applies only to operations added after it, so it has to
		// precede this add.
		transaction.add(getContainerId(), fragment);
		// The list changes at once while the commit runs later, so getTopFragment sees the new
		// child immediately.
		fragmentList.add(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * @Description 让所有子Fragment dispatch显示隐藏
	 * 用来方便子类在onHiddenChanged做相应处理
	 * 
	 * @param hidden
	 * @return 没有子fragment时返回false
	 */
	public final boolean dispatchHiddenChanged(boolean hidden) {
		if (fragmentList.isEmpty()) {
			return false;
		} else {
			// Only pushed children get the call; the root fragment is not in the list and is not
			// notified.
			for (Fragment fragment : fragmentList) {
				fragment.onHiddenChanged(hidden);
			}
			return true;
		}
	}

	/**
	 * @Description 弹出顶部Fragment,同时带动画操作
	 * @return 没有子fragment时返回false
	 */
	public final boolean popFragment() {
		if (fragmentList.isEmpty()) {
			return false;
		} else {
			// 获得栈顶的fragment
			Fragment fragment = getTopFragment();
			// Example: list [A, B] gives fragment B, list [A] and lastFragment A; list [A] gives
			// fragment A, an empty list and lastFragment null.
			Fragment lastFragment = null;
			if (!fragmentList.isEmpty()) {
				// 删除栈顶的fragment
				fragmentList.removeLast();
				if (!fragmentList.isEmpty()) {
					// 获得逻辑上顶部的fragment
					lastFragment = fragmentList.getLast();
				}
			}
			// 如果顶部fragment为null，则创建栈底的fragment
			if (lastFragment == null) {
				createRootFragment();
			}

			// The child captured before the list changed is the one removed, sliding out to the
			// right.
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// 右出
			transaction.setCustomAnimations(R.anim.fade_no,
					R.anim.right_out_anim);
			// 删除当前顶部子fragment
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
			return true;
		}

	}

	/**
	 * @Description 获得栈顶的Fragment
	 */
	public final Fragment getTopFragment() {
		if (fragmentList.isEmpty()) {
			// Subclasses decide whether this returns a cached or a new root; clearFragments shows
			// whatever it returns.
			return createRootFragment();
		} else {
			return fragmentList.getLast();
		}
	}

	/**
	 * @Description 删除所有添加的fragment
	 */
	public final void clearFragments() {
		if (!fragmentList.isEmpty()) {
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_no,
					R.anim.right_out_anim);
			// All children are removed in one transaction with one commit, and the list is emptied
			// only after the commit call.
			for (Fragment fragment : fragmentList) {
				transaction.remove(fragment);
			}
			Fragment registerFragment = createRootFragment();
			transaction.show(registerFragment);
			transaction.commitAllowingStateLoss();
			fragmentList.clear();
		}
	}

	// =============根据不同功能创建对应的fragment==================

	public final MagzineDetailFragment1 newMagzineDetailFragment(
			String magazineId, boolean neikan, boolean isMag) {
		// Overload that never jumps to the magazine: jumpToMagazine is passed as false.
		return newMagzineDetailFragment(magazineId, false, neikan,
				isMag);
	}
	public final MagzineDetailFragment1 newMagzineDetailFragment(
			String magazineId, boolean jumpToMagazine, boolean neikan,
			boolean isMag) {
		MagzineDetailFragment1 fragment = new MagzineDetailFragment1();
		// jumpToMagazine reaches only the listener; the Bundle carries magId, neikan and isMag.
		fragment.callback = new MagazineNavigationListener(this, neikan,
				jumpToMagazine);
		Bundle bundle = new Bundle();
		bundle.putString("magId", magazineId);
		bundle.putBoolean("neikan", neikan);
		bundle.putBoolean("isMag", isMag);
		fragment.setArguments(bundle);
		return fragment;
	}

	public final MagzineListFragment1 newMagzineListFragment(String title,
			String searchKey, String brandId, String searchType) {
		MagzineListFragment1 fragment = new MagzineListFragment1();
		fragment.callback = new BaseMainDetailCallback(this);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("searchKey", searchKey);
		bundle.putString("brandId", brandId);
		// searchType is stored under the key action, not searchType.
		bundle.putString("action", searchType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Holds the most recently built login fragment; each newUserLoginRegisterFragment call
	 * replaces it.
	 */
	public UserLoginRegisterFragment1 loginFragment;

	public final UserLoginRegisterFragment1 newUserLoginRegisterFragment(
			int index, boolean closeToMenu, boolean isFromMenu) {
		// The instance is a LoginRegisterResultHandler tied to this host and closeToMenu;
		// isFromMenu becomes its pending-refresh flag.
		loginFragment = new LoginRegisterResultHandler(this, closeToMenu);
		loginFragment.setTabIndex(index);
		loginFragment.setPendingRefresh(isFromMenu);
		return loginFragment;
	}

	public final CompanyCardInputFragment1 newCompanyCardInputFragment() {
		CompanyCardInputFragment1 fragment = new CompanyCardInputFragment1();
		fragment.callback = new CompanyCardOpenListener(this);
		return fragment;
	}

	public final UserBuyRecordFragment1 newBuyRecordFragment() {
		UserBuyRecordFragment1 fragment = new UserBuyRecordFragment1();
		fragment.callback = new MainFragmentCloseListener(this);
		return fragment;
	}
	
	public final VipCardProductFragment1 newVipCardProductFragment() {
		VipCardProductFragment1 fragment = new VipCardProductFragment1();
		fragment.callback = new MainFragmentMenuListener(this);
		return fragment;
	}
	
	public final CultureNameCardFragment newCultureNameCardFragment() {
		CultureNameCardFragment fragment = new CultureNameCardFragment();
		fragment.setIBaseNewFragmnet(new MainFragmentRefreshListener(this));
		return fragment;
	}

	// ================根据不同功能创建对应的fragment==================

	@Override
	public void initData() {

	}

}
