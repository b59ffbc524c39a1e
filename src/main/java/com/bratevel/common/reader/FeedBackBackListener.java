/*
 * Back button handler for the web feedback screen: any click finishes WebFeedBackActivity
 * directly, without stepping back through web history.
 */
package com.bratevel.common.reader;

import android.view.View;

final class FeedBackBackListener implements View.OnClickListener {
	final WebFeedBackActivity activity;
	FeedBackBackListener(WebFeedBackActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
