/*
 * Click listener that finishes the held BaseSecondActivity on any click; the clicked view is not
 * used.
 */
package com.bratevel.common.reader;

import android.view.View;

final class BaseSecondActivityFinishListener implements View.OnClickListener {
	final BaseSecondActivity activity;
	BaseSecondActivityFinishListener(BaseSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
