/*
 * Runnable posted after the profile step that hides the owning activity's loading dialog.
 */
package com.bratevel.mobileforyouyue.reader.wxapi;

final class WXAuthDismissRunnable implements Runnable {

	final WXAuthCallback callback;

	WXAuthDismissRunnable(WXAuthCallback authTask) {
		callback = authTask;
	}

	@Override
	public final void run() {
		callback.activity.shareHelper.dismissDialog();
	}
}
