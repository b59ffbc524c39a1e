/*
 * Tab container whose base content is a CultureMenuFragment, with static factories for the culture
 * screens that can be pushed on top of it. Each factory sets a callback that holds the container,
 * and five of the six also pass the container's target, through the arguments or a setter. Like
 * the other containers, it passes activity results, night-mode changes and visibility changes to
 * the top fragment.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.bean.PhotoListBean;
import com.bratevel.common.company.CultureActFragment;
import com.bratevel.common.company.CultureAnnoFragment;
import com.bratevel.common.company.CultureDevelopeFragment;
import com.bratevel.common.company.CulturePhotoListFragment;
import com.bratevel.common.company.CulturePwallFragment;
import com.bratevel.common.company.CultureQuestionListFragment;
import com.bratevel.common.company.fragment.CultureMenuFragment;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class CompanyAnnoMainFragment extends BaseMainFragment {

	@Override
	public final int getControlId() {
		return R.id.fragment_main_anno_control;
	}

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_main_anno, null);
	}

	@Override
	public final void bindView(View view) {
		
	}

	private CultureMenuFragment menuFragment;
	/**
	 * Passed to the menu on every getContentFragment call and to the child fragments built below.
	 * It starts at 1, and nothing in this class changes it.
	 */
	int target = 1;

	@Override
	public final Fragment getContentFragment() {
		// The menu is built once, but setTarget runs on every call so a changed target reaches the
		// cached menu.
		if(menuFragment == null){
			menuFragment = new CultureMenuFragment();
			menuFragment.setIBaseNewFragmnet(new CultureMenuCallback(this));
		}
		menuFragment.setTarget(target);
		return menuFragment;
	}

	@Override
	public final void releaseContent() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("info", "--------------main result");
		super.onActivityResult(requestCode, resultCode, data);
		// With nothing pushed, getTopFragment returns the menu, so the menu gets the result.
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void changeNight() {
		
	}
	@Override
	public void handlerChangeNight(boolean night) {
		// The top fragment must be a BaseNewFragment, or the cast below throws ClassCastException.
		super.handlerChangeNight(night);
		((BaseNewFragment)getTopFragment()).handlerChangeNight(night);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		((BaseNewFragment)getTopFragment()).onHiddenChanged(hidden);
	}

	/**
	 * The bean is stored as a Serializable under "bean"; this is the one factory that passes no
	 * target.
	 */
	static Fragment createPhotoListFragment(CompanyAnnoMainFragment mainFragment, PhotoListBean bean) {
		CulturePhotoListFragment photoListFragment = new CulturePhotoListFragment();
		photoListFragment.setIBaseNewFragmnet(new CulturePhotoListCallback(mainFragment));
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		photoListFragment.setArguments(bundle);
		return photoListFragment;
	}

	/**
	 * Title and target are given through setters rather than arguments here, so they are not in a
	 * Bundle the framework keeps across recreation.
	 */
	static Fragment createDevelopeFragment(CompanyAnnoMainFragment mainFragment, String title) {
		CultureDevelopeFragment developeFragment = new CultureDevelopeFragment();
		developeFragment.setIBaseNewFragmnet(new CultureDevelopeCallback(mainFragment));
		developeFragment.setTarget(mainFragment.target);
		developeFragment.setTitle(title);
		return developeFragment;
	}

	/**
	 * The act, anno, pwall and question-list factories follow one pattern: "title" and "target" go
	 * in the arguments, and a matching callback is set through setIBaseNewFragmnet.
	 */
	static Fragment createActFragment(CompanyAnnoMainFragment mainFragment, String title) {
		CultureActFragment actFragment = new CultureActFragment();
		actFragment.setIBaseNewFragmnet(new CultureActCallback(mainFragment));
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("target", mainFragment.target);
		actFragment.setArguments(bundle);
		return actFragment;
	}

	static Fragment createAnnoFragment(CompanyAnnoMainFragment mainFragment, String title) {
		CultureAnnoFragment annoFragment = new CultureAnnoFragment();
		annoFragment.setIBaseNewFragmnet(new CultureAnnoCallback(mainFragment));
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("target", mainFragment.target);
		annoFragment.setArguments(bundle);
		return annoFragment;
	}

	static Fragment createPwallFragment(CompanyAnnoMainFragment mainFragment, String title) {
		CulturePwallFragment pwallFragment = new CulturePwallFragment();
		pwallFragment.setIBaseNewFragmnet(new CulturePwallCallback(mainFragment));
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("target", mainFragment.target);
		pwallFragment.setArguments(bundle);
		return pwallFragment;
	}

	static Fragment createQuestionListFragment(CompanyAnnoMainFragment mainFragment, String title) {
		CultureQuestionListFragment questionListFragment = new CultureQuestionListFragment();
		questionListFragment.setIBaseNewFragmnet(new CultureQuestionListCallback(mainFragment));
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("target", mainFragment.target);
		questionListFragment.setArguments(bundle);
		return questionListFragment;
	}

}
