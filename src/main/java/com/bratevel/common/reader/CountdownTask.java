/*
 * Timer tick for the code button: posts the seconds left as what 0, counting down after reading,
 * then what 1 at zero.
 */
package com.bratevel.common.reader;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final SsoLoginActivity activity;

	CountdownTask(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.countdown <= 0) {
			activity.handler.sendEmptyMessage(1);
			return;
		}
		activity.handler.obtainMessage(0, activity.countdown--, 0).sendToTarget();
	}
}
