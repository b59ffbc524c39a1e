/*
 * Screen for customizing magazine tags, laid out like the information-tag screen but hosting a
 * MagTagsFragment. The fragment is not kept in a field, so this activity passes no activity
 * results to it. The background follows the read-mode preference, and closing slides down.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * @包名 com.bratevel.common.reader.AddMagTagsActivity
 * @描述 定制杂志标签
 */
public class AddMagTagsActivity extends FragmentActivity {

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		setContentView(R.layout.activity_add);
		View viewgoup = findViewById(R.id.at_add_viewgoup);
		MagTagsFragment tagFragment = new MagTagsFragment(this);
		// Tags begin loading before the fragment is attached to the activity.
		tagFragment.loadTags();
		MagTagsFragment fragment = tagFragment;
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// replace swaps out any fragment restored into the container after recreation.
		ft.replace(R.id.at_add_viewgoup, fragment);
		ft.commitAllowingStateLoss();
		if (AppPrefs.isReadModel(this)) {
			viewgoup.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			viewgoup.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
