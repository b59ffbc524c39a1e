/*
 * Abstract tab container that keeps a stack of child fragments above one base content fragment,
 * all in the container named by getControlId. onCreateView builds and binds the subclass view,
 * then replaces the container's contents with getContentFragment. pushFragment adds a child and
 * hides the previous top; popFragment removes the top and shows the one below; clearFragments
 * removes all pushed children and shows the content again. getTopFragment falls back to the
 * content fragment when the stack is empty. The show* methods build child fragments with argument
 * Bundles and callbacks that hold this container.
 */
package com.bratevel.common.reader.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.company.CultureNameCardFragment;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.CompanyCardInputFragment;
import com.bratevel.common.reader.fragment.MagzineDetailFragment;
import com.bratevel.common.reader.fragment.MagzineListFragment;
import com.bratevel.common.reader.fragment.UserBuyRecordFragment;
import com.bratevel.common.reader.fragment.UserLoginRegisterFragment;
import com.bratevel.common.reader.fragment.VipCardProductFragment;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class BaseMainFragment extends BaseNewFragment {
	/**
	 * Pushed fragments in order, with the visible top as the last element; the content fragment is
	 * not stored here. The list is raw, so elements are cast to Fragment when read.
	 */
	public LinkedList fragmentStack = new LinkedList();

	@Override
	public void changeNight() {
		
	}

	@Override
	public void clickBack() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.gc();
		View contentView = createContentView(inflater);
		bindView(contentView);
		Fragment fragment = getContentFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// replace empties the container, so getContentFragment must keep returning this same
		// instance, because popFragment and clearFragments show it again later.
		ft.replace(getControlId(), fragment);
		// commitAllowingStateLoss goes ahead even after the state has been saved, where commit
		// would throw; such a transaction can be lost on restore.
		ft.commitAllowingStateLoss();
		return contentView;
	}

	public abstract int getControlId();

	public abstract View createContentView(LayoutInflater inflater);

	public abstract void bindView(View contentView);

	public abstract Fragment getContentFragment();

	public abstract void releaseContent();

	// Removes the top fragment and shows the one below it; returns false if the stack was empty
	public final boolean popFragment() {
		boolean res = false;
		if (!fragmentStack.isEmpty()) {
			res = true;
			// The top is taken before removal. With stack [A], A is removed, the stack is empty,
			// and other falls back to the content fragment.
			Fragment fragment = getTopFragment();
			Fragment other = null;
			if (!fragmentStack.isEmpty()) {
				fragmentStack.removeLast();
				if (!fragmentStack.isEmpty()) {
					other = (Fragment) fragmentStack.getLast();
				}
			}
			if (other == null) {
				other = getContentFragment();
			}
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// fade_no is the enter animation for the fragment shown and right_out_anim the exit
			// animation for the one removed.
			ft.setCustomAnimations(R.anim.fade_no, R.anim.right_out_anim);
			ft.remove(fragment);
			if (other != null) {
				ft.show(other);
			}
			ft.commitAllowingStateLoss();
		}
		return res;
	}

	public final Fragment getTopFragment() {
		if (fragmentStack.isEmpty()) {
			return getContentFragment();
		}
		return (Fragment) fragmentStack.getLast();
	}

	public final void clearFragments() {
		// An empty stack starts no transaction.
		if (!fragmentStack.isEmpty()) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.fade_no, R.anim.right_out_anim);
			Iterator iterator = fragmentStack.iterator();
			while (iterator.hasNext()) {
				Fragment fragment = (Fragment) iterator.next();
				ft.remove(fragment);
			}
			ft.show(getContentFragment());
			ft.commitAllowingStateLoss();
			// The transaction already holds its remove operations, so clearing the list afterwards
			// does not change what is removed.
			fragmentStack.clear();
		}
	}

	public final void pushFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.right_in_anim, R.anim.fade_no);
		// Added rather than replaced, so the fragment below keeps its state and is only hidden.
		ft.add(getControlId(), fragment);
		// Read before the new fragment joins the stack, so this is the previous top, or the
		// content fragment if the stack was empty.
		Fragment top = getTopFragment();
		if (top != null) {
			ft.hide(top);
		}
		fragmentStack.add(fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Like the other show* methods, this only builds and returns the fragment; the caller pushes
	 * it.
	 */
	public final MagzineListFragment showMagazineList(String title,String searchKey,String brandId,String action){
		MagzineListFragment listFragment = new MagzineListFragment();
		listFragment
				.setIBaseNewFragmnet(new MagazineListCallback(
						BaseMainFragment.this));
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("searchKey", searchKey);
		bundle.putString("brandId", brandId);
		bundle.putString("action", action);
		listFragment.setArguments(bundle);
		return listFragment;
	}
	public final MagzineDetailFragment showMagazineDetail(String magId,boolean slide,boolean neikan){
		MagzineDetailFragment detailFragment = new MagzineDetailFragment();
		// The slide flag goes to the callback, while neikan travels in the arguments.
		detailFragment.setIBaseNewFragmnet(new MagazineDetailCallback(this,slide));
		Bundle bundle=new Bundle();
		bundle.putString("magId", magId);
		bundle.putBoolean("neikan", neikan);
		detailFragment.setArguments(bundle);
		return detailFragment;
	}

	
	public final UserLoginRegisterFragment showLogin(int tabIndex,boolean slide) {
		// The LoginCallback instance itself is the fragment returned. It is also stored in
		// loginFragment, so each call replaces the stored one.
		loginFragment = new LoginCallback(this, slide);
		loginFragment.setTabIndex(tabIndex);
		return loginFragment;
	}
	public final CompanyCardInputFragment showCompanyCardInput(){
		CompanyCardInputFragment cardInputFragment=new CompanyCardInputFragment();
		cardInputFragment.setIBaseNewFragmnet(new CompanyCardInputCallback(this));
		return cardInputFragment;
	}
	public final UserBuyRecordFragment showBuyRecord(){
		UserBuyRecordFragment buyRecordFragment=new UserBuyRecordFragment();
		buyRecordFragment.setIBaseNewFragmnet(new BuyRecordCallback(this));
		return buyRecordFragment;
	}
	public final VipCardProductFragment showVipCard(){
		VipCardProductFragment vipCardProductFragment=new VipCardProductFragment();
		vipCardProductFragment.setIBaseNewFragmnet(new VipCardCallback(this));
		return vipCardProductFragment;
	}
	public final CultureNameCardFragment showCultureNameCard(){
		CultureNameCardFragment nameCardFragment=new CultureNameCardFragment();
		nameCardFragment.setIBaseNewFragmnet(new CultureNameCardCallback(this));
		return nameCardFragment;
	}
	/**
	 * Login fragment from the latest showLogin call; null until the first call.
	 */
	public UserLoginRegisterFragment loginFragment;
}
