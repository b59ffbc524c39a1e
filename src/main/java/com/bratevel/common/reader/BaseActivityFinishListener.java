/*
 * Click listener that finishes the held BaseActivity on any click, whichever view was clicked.
 */
package com.bratevel.common.reader;

import android.view.View;

final class BaseActivityFinishListener implements View.OnClickListener {
	final BaseActivity activity;
	BaseActivityFinishListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
