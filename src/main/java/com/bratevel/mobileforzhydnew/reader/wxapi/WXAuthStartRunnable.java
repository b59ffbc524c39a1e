/*
 * Runnable that shows the activity's LoadingDialog; onResp posts it just before the token fetch.
 */
package com.bratevel.mobileforzhydnew.reader.wxapi;

final class WXAuthStartRunnable implements Runnable {

	final WXEntryActivity activity;

	WXAuthStartRunnable(WXEntryActivity authDialog) {
		this.activity = authDialog;
	}

	@Override
	public final void run() {
		this.activity.shareHelper.showDialog();
	}
}
