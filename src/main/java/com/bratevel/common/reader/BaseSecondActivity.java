/*
 * SwipeBackActivity base for secondary screens. initWindow limits the swipe-back gesture to the
 * left edge. initTopBar sets up the same top bar as BaseActivity, but its back button uses
 * BaseSecondActivityFinishListener. Unlike BaseActivity, it does not override setContentView, so
 * subclasses tint the status bar themselves.
 */
package com.bratevel.common.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseSecondActivity extends SwipeBackActivity {
	/**
	 * 只允许从左边缘滑动返回
	 */
	public final void initWindow() {
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	/**
	 * Call after setContentView. Each view is optional, so layouts without a title, back button,
	 * content area or header still work.
	 */
	public final void initTopBar(String title) {
        TextView titleView = (TextView) findViewById(R.id.common_second_topbar_tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        ImageView leftView = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
        if (leftView != null) {
            leftView.setOnClickListener(new BaseSecondActivityFinishListener(this));
        }
        View con = findViewById(R.id.content_layout);
        if (con != null) {
            // Night-black in read mode, white otherwise; only the content_layout view is affected.
            if (AppPrefs.isReadModel(BaseSecondActivity.this)) {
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

}
