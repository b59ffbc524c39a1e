package com.bratevel.common.push;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.log.LogUtil;

final class RegisterTask implements Runnable {
	final PushRegistrar owner;
	final String alias;
	final ShareInfo user;

	RegisterTask(PushRegistrar r, String s, ShareInfo g) {
		owner = r;
		alias = s;
		user = g;
	}

	public final void run() {
		ResultBean2 bean = owner.store.pushMessage(alias, user);
		if (bean == null)
			return;
		LogUtil.error("mg", "registerTask :" + bean);
		// Both status and success must be 1. Otherwise nothing is stored, and the next initPush
		// registers again.
		if (bean.status == 1 && bean.success == 1) {
			// The flag is written through the handler rather than from this task.
			owner.handler.post(new ShowTaskFinished(this));
		}
	}
}
