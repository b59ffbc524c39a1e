package com.bratevel.common.reader.fragment;

import android.os.CountDownTimer;

/**
 * Counts the get-code button down from 100 seconds, then gives it back.
 */
final class CountdownTimer extends CountDownTimer {
	final UserModifyAccountFragment fragment;

	CountdownTimer(UserModifyAccountFragment fragment) {
		super(100000, 1000);
		this.fragment = fragment;
	}

	@Override
	public final void onFinish() {
		UserModifyAccountFragment.resetGetCodeButton(fragment);
		cancel();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		fragment.getCodeButton.setText((millisUntilFinished / 1000) + "秒重新获取");
	}
}
