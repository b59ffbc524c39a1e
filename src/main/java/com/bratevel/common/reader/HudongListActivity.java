/*
 * Hosts a CultureHudongFragment list configured from the "target", "title" and "uid" extras. It
 * listens for the "delete" broadcast through a HudongDeleteReceiver only when no uid was passed.
 * Registration in onCreate and unregistration in onDestroy both test uid for null, so uid must
 * keep its value between the two calls. Closing the screen plays a slide-out animation.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.company.CultureHudongFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class HudongListActivity extends BaseFActivity {
	private View controlLayout;// 最底层
	private View contentLayout;// 内容区域
	CultureHudongFragment listFragment;
	private int target;
	private String uid;
	private HudongDeleteReceiver deleteReceiver;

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
		// Called after super.finish() so this exit uses the fade and bottom-out animations instead
		// of the default.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (listFragment != null) {
			// Results delivered to the activity are forwarded to the list fragment so it can react
			// to screens it started.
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
		target = getIntent().getExtras().getInt("target");
		String sourceName = getIntent().getExtras().getString("title");
		uid = getIntent().getExtras().getString("uid");
		listFragment = new CultureHudongFragment();
		listFragment.setIBaseNewFragmnet(new HudongListCallback(this));
		listFragment.setTarget(target);
		listFragment.setUserInfo(sourceName, uid);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_content_layout, listFragment);
		ft.commitAllowingStateLoss();
		// 未传入 uid 时监听删除广播
		if (uid == null) {
			// The receiver is given this activity and is kept in a field so onDestroy can
			// unregister the same instance.
			deleteReceiver = new HudongDeleteReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("delete");
			registerReceiver(deleteReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same null test as registration, so unregisterReceiver only runs for a receiver
		// that was actually registered. Unregistering one that was never registered throws
		// IllegalArgumentException.
		if (uid == null) {
			unregisterReceiver(deleteReceiver);
		}
	}
}
