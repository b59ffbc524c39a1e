/*
 * Runs on the register view's Timer thread once per second and posts each remaining-seconds value
 * to the handler, then a finish message once the count is zero or below.
 */
package com.bratevel.common.view;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask{
	final RegisterView registerView;

	CountdownTimerTask(RegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void run() {
		if (registerView.countdownSeconds <= 0) {
			registerView.handler
					.sendEmptyMessage(1);
		} else {
			registerView.handler
					.obtainMessage(
							0,
							registerView.countdownSeconds--,
							0)
					.sendToTarget();
		}
	}
}
