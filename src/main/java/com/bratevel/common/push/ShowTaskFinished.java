/*
 * Runs on PushRegistrar's handler after server registration succeeds, recording the flag that
 * stops re-registration.
 */
package com.bratevel.common.push;

import com.bratevel.common.util.AppPrefs;

final class ShowTaskFinished implements Runnable {
	final RegisterTask task;

	ShowTaskFinished(RegisterTask task) {
		this.task = task;
	}

	public final void run() {
		AppPrefs.setPushToken(task.owner.context, true);
	}
}
