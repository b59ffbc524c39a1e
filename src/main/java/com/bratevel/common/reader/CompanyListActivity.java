/*
 * Shows a CompanyListFragment1 in the shared fragment layout, coloured for the saved reading mode,
 * with the page chosen by the "target" extra. Activity results are passed on to the fragment, and
 * the back key routes through exitList.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.reader.fragment.CompanyListFragment1;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class CompanyListActivity extends BaseFActivity{

	private CompanyListFragment1 listFragment;
	private int target;
	private View controlLayout;
	private View contentLayout;

	/**
	 * For target 2, leaving clears the saved company info and opens the main screen before this
	 * one finishes. Other targets just finish.
	 */
	final void exitList()
	{
		if (target == 2) {
			AppPrefs.saveCompanyInfo(this, null);
			ActivityNavigator.openMainFragment(this);
		}
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment gets every result this activity receives, whatever the request code.
		if (listFragment != null) {
			listFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		if(AppPrefs.isReadModel(this))
		{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else
		{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
		Bundle params = getIntent().getExtras();
		// getExtras must be non-null, and a missing target reads as 0.
		target = params.getInt("target");
		//		用于区分是登陆页面，还是更换单位页面
		listFragment = new CompanyListFragment1();
		// The callback, page and data load are set up before the transaction below attaches the
		// fragment.
		listFragment.callback = new CompanyListRefreshListener(this);
		listFragment.setPage(target);
		listFragment.loadData();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.main_content_layout, listFragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			exitList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
