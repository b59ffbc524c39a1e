/*
 * Screen that hosts one CultureHudongMyNewFragment in main_content_layout. It paints its two
 * layers for night or day from the stored read-mode preference, slides out at the bottom when
 * closed, and forwards activity results to the fragment. onCreate must look up both layouts before
 * setNightBackground runs, since that method uses them directly.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.company.CultureHudongMyNewFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Hosts CultureHudongMyNewFragment, the comments and likes on my posts ("new about me").
 */
public class HudongMyNewActivity extends BaseFActivity {
	private View controlLayout;// 最底层
	private View contentLayout;// 内容区域
	/**
	 * Kept so onActivityResult can pass results on; null until onCreate creates it.
	 */
	CultureHudongMyNewFragment listFragment;

	/**
	 * Night gives a black outer layer with read_night_bg_black content; day makes both layers
	 * white.
	 */
	final void setNightBackground(boolean night) {
		if (night) {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so fade_no and bottom_out_anim replace the default closing
		// transition.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
		setNightBackground(AppPrefs.isReadModel(this));
		listFragment = new CultureHudongMyNewFragment();
		// The HudongMyNewCallback built from this activity is the fragment's way back to its host.
		listFragment.setIBaseNewFragmnet(new HudongMyNewCallback(this));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_content_layout, listFragment);
		// commitAllowingStateLoss avoids an exception when state has already been saved, at the
		// cost that this transaction may be lost on restore.
		ft.commitAllowingStateLoss();
	}
}
