/*
 * Opens the soft keyboard for the search dialog when its delayed post runs. The dialog's context
 * must be an Activity, or the cast fails.
 */
package com.bratevel.common.popup;

import android.app.Activity;

import com.bratevel.common.util.BookShelfUtils;

final class ShowKeyboardTask implements Runnable {
	final SearchDialog search;

	ShowKeyboardTask(SearchDialog search) {
		this.search = search;
	}

	@Override
	public final void run() {
		BookShelfUtils.showSoftKeyboard((Activity) search.context);
	}
}
