package com.bratevel.common.reader;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Requests the SMS code for binding a phone to the login (target 4). Only failures are reported.
 */
final class SendCodeRunnable implements Runnable {
	final SsoLoginActivity activity;
	final String phone;

	SendCodeRunnable(SsoLoginActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void run() {
		ResultBean2 result = activity.dataManager.validatePhoneCode(phone, 0, 4);
		if (result == null) {
			activity.handler.obtainMessage(-1, activity.getResources().getString(R.string.tip_result_null_tip))
					.sendToTarget();
		} else if (result.status == 0) {
			activity.handler.obtainMessage(-1, result.message).sendToTarget();
		}
	}
}
