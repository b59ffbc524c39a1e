/*
 * PayCallback whose onPaySuccess ends BuyActivity through finishWithSuccess, the same path the
 * payment broadcast receiver uses.
 */
package com.bratevel.common.reader;

import com.bratevel.common.pay.PayCallback;

final class BuyRefreshCallback implements PayCallback {
	final BuyActivity activity;
	BuyRefreshCallback(BuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onPaySuccess() {
		BuyActivity.finishWithSuccess(activity);
	}
}
