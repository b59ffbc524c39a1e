/*
 * Hosts a ZGACMainFragment in main_content_layout and passes it the "title" and "autoShowSendPw"
 * extras. The control and content layouts are coloured from the read-mode preference. Activity
 * results are passed on to the fragment, and every finish plays a slide-down exit animation.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.company.CultureZGACMainFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class ZGACActivity extends BaseFActivity {

	private View controlLayout;
	private View contentLayout;
	private String title;
	private CultureZGACMainFragment mainFragment;
	private boolean autoShowPw;

	/**
	 * Night mode paints the control layout black and the content the night background; day mode
	 * paints both white.
	 */
	final void setNightMode(boolean isNight){
		if (isNight){
			//夜间模式
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results delivered to this activity are handed to the fragment, so it sees them even when
		// the activity started the request.
		if (mainFragment != null){
			mainFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		setNightMode(AppPrefs.isReadModel(this));
		title = getIntent().getStringExtra("title");
		autoShowPw = getIntent().getBooleanExtra("autoShowSendPw", false);
		// Built with this activity and held as a CultureZGACMainFragment; setParams runs before
		// the transaction adds it.
		mainFragment = new ZGACMainFragment(this);
		mainFragment.setParams(title, autoShowPw);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft;
		ft = fragmentManager.beginTransaction();
		ft.replace(R.id.main_content_layout, mainFragment);
		// commitAllowingStateLoss lets the commit go through even after state is saved, at the
		// cost of the fragment possibly not being restored.
		ft.commitAllowingStateLoss();
	}

}
