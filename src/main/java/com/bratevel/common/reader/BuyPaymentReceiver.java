/*
 * Broadcast receiver that treats any broadcast it receives as a finished payment and calls
 * BuyActivity.finishWithSuccess, ignoring the intent's action and extras.
 */
package com.bratevel.common.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BuyPaymentReceiver extends BroadcastReceiver {
	final BuyActivity activity;
	BuyPaymentReceiver(BuyActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context ctx, Intent intent) {
		BuyActivity.finishWithSuccess(activity);
	}
}
