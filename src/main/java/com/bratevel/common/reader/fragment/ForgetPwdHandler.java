package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.AppUtils;

/**
 * Countdown and send results for the get-code button: what 0 shows the seconds left (arg1), what 1
 * ends the countdown, what -1 is a send failure with the message in obj.
 */
final class ForgetPwdHandler extends Handler {
	final UserForgetPwdFragment fragment;

	ForgetPwdHandler(UserForgetPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			AppUtils.showToast(fragment.act, msg.obj == null ? "请求无数据!" : msg.obj.toString());
			stopCountdown();
			break;
		case 0:
			fragment.getCodeButton.setText(msg.arg1 + "秒重新获取");
			break;
		case 1:
			stopCountdown();
			break;
		default:
			break;
		}
	}

	private void stopCountdown() {
		if (fragment.countdownTimer != null) {
			fragment.countdownTimer.cancel();
		}
		fragment.getCodeButton.setEnabled(true);
		fragment.getCodeButton.setText("获取验证码");
		UserForgetPwdFragment.resetGetCodeColor(fragment);
	}
}
