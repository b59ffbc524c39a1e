/*
 * Hosts a CultureCompanyContactFragment titled by the "title" extra, colouring the top control
 * area and the content area for night or day reading mode. On recreation it reuses the fragment
 * the system restored rather than adding a second one.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.company.CultureCompanyContactFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class CompanyContactActivity extends BaseFActivity{

	private CultureCompanyContactFragment contactFragment;
	private View controlLayout;
	private View contentLayout;
	private String title;

	/**
	 * Night mode uses black for the control bar and the night reading colour for the content. Day
	 * mode uses white for both.
	 */
	final void applyNightMode(boolean isNightMode)
	{
		if (isNightMode)
		{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else
		{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	
	@Override
	public void finish()
	{
		super.finish();
		this.overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		applyNightMode(AppPrefs.isReadModel(this));
		title = getIntent().getStringExtra("title");

		contactFragment = null;
		// Only a restored instance can already hold a fragment, so the lookup is skipped on a
		// fresh start. If the container holds some other fragment type, it is ignored and a new
		// contact fragment is added.
		if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.main_content_layout) instanceof CultureCompanyContactFragment)
		{
			contactFragment = (CultureCompanyContactFragment) getSupportFragmentManager().findFragmentById(R.id.main_content_layout);
		}
		boolean restored = contactFragment != null;
		if (!restored)
		{
			contactFragment = new CultureCompanyContactFragment();
		}

		// The listener and title are applied to new and restored fragments alike, so a restored
		// one also gets the current values.
		contactFragment.setIBaseNewFragmnet(new CompanyContactFragmentListener(this));
		contactFragment.setTitle(title);
		
		if (!restored)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.main_content_layout, contactFragment);
			transaction.commitAllowingStateLoss();
		}
	}
	
}
