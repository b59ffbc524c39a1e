/*
 * Base for plain activities. Every setContentView call also tints the status bar with the app's
 * theme color. initTopBar wires up the shared second-level top bar: title text, a back button that
 * finishes through BaseActivityFinishListener, a content background based on read mode, and a
 * theme-colored header. Each view is touched only if the current layout contains it. The touch,
 * resume and pause overrides only pass through to the superclass.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class BaseActivity extends Activity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Must be called after setContentView, because the lookups search the current layout; views
	 * the layout lacks are skipped.
	 */
	public final void initTopBar(String title) {
		TextView titleView = (TextView) findViewById(R.id.common_second_topbar_tv_title);
		if (titleView != null) {
			titleView.setText(title);
		}
		ImageView leftView = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
		if (leftView != null) {
			leftView.setOnClickListener(new BaseActivityFinishListener(this));
		}
		View con = findViewById(R.id.content_layout);
		if (con != null) {
			if (AppPrefs.isReadModel(BaseActivity.this)) {
				con.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			} else {
				con.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
		View head = findViewById(R.id.topbar_bg);
		if (head != null) {
			head.setBackgroundColor(AppUtils.getThemeColor(this));
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs on every layout change, so subclasses get the theme-colored status bar without
		// calling it themselves.
		StatusBarUtils.setStatusBarColor2(BaseActivity.this, AppUtils.getThemeColor(this));
	}

}
