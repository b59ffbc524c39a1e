/*
 * Hosts a FoshanMainFragmentHost in a FrameLayout built in code, colors the container for night or
 * day reading mode, and passes activity results on to the fragment.
 */
package com.bratevel.common.foshan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 佛山文化页面，内容由FoshanCultureMainFragment提供
 */
public class FoshanFragmentActivity extends FragmentActivity {
	private FrameLayout container;
	private FoshanMainFragmentHost fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		container = new FrameLayout(this);
		// The fragment transaction finds the container by id, so a generated unique id is set
		// first.
		container.setId(FrameLayout.generateViewId());
		setContentView(container);
		// applyNightMode can be called again later to switch the background.
		applyNightMode(AppPrefs.isReadModel(this));
		fragment = new FoshanMainFragmentHost(this);
		// commitAllowingStateLoss commits even after state is saved, at the cost of losing the
		// change on restore.
		getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
	}

	final void applyNightMode(boolean night) {
		container.setBackgroundColor(getResources().getColor(night ? R.color.read_night_bg_black : R.color.white));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded by hand so the hosted fragment sees results of activities started through this
		// activity.
		fragment.onActivityResult(requestCode, resultCode, data);
	}
}
