package com.bratevel.common.reader;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.AppUtils;

/**
 * Countdown ticks (what 0, arg1 = seconds left), countdown end (what 1) and send-code failures
 * (what -1, obj = message) of the login screen.
 */
final class SsoLoginHandler extends Handler {
	final SsoLoginActivity activity;

	SsoLoginHandler(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.getCodeButton.setText(msg.arg1 + "秒重新获取");
			break;
		case 1:
			if (activity.countdownTimer != null) {
				activity.countdownTimer.cancel();
				activity.countdownTimer = null;
			}
			activity.getCodeButton.setEnabled(true);
			SsoLoginActivity.restoreCodeButtonColor(activity);
			activity.getCodeButton.setText("重新获取");
			break;
		case -1:
			AppUtils.showToastIfNotEmpty((String) msg.obj, activity);
			break;
		}
	}
}
