/*
 * Runnable posted on fetch failure that hides the owning activity's loading dialog.
 */
package com.bratevel.mobileforyouyue.reader.wxapi;

final class WXAuthCancelRunnable implements Runnable {

	final WXAuthCallback callback;

	WXAuthCancelRunnable(WXAuthCallback authTask) {
		callback = authTask;
	}

	@Override
	public final void run() {
		callback.activity.shareHelper.dismissDialog();
	}
}
