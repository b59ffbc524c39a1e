/*
 * Click listener for a MyContentLinearLayout that reads the layout's sourceUrl when the click
 * happens, not when the listener is made, so the link most recently set on the layout is the one
 * opened.
 */
package com.bratevel.newtoreader.view;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Opens the article's source link in the browser.
 */
final class SourceClickListener implements View.OnClickListener {
	final MyContentLinearLayout layout;

	SourceClickListener(MyContentLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openUrlInBrowser(layout.getContext(), layout.sourceUrl);
	}
}
