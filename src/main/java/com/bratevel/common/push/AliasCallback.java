/*
 * Receives the push SDK's result for setting the alias and tags. On status 0 it runs RegisterTask
 * on TaskExecutor with the same alias and location info.
 */
package com.bratevel.common.push;

import cn.jpush.android.api.TagAliasCallback;

import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.log.LogUtil;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {
	final PushRegistrar owner;
	final String alias;
	final ShareInfo user;

	AliasCallback(PushRegistrar paramPushRegistrar, String paramString, ShareInfo paramGeoInfo) {
		this.owner = paramPushRegistrar;
		this.alias = paramString;
		this.user = paramGeoInfo;
	}

	public final void gotResult(int status, String paramString, Set<String> tages) {
		LogUtil.error("mg",  "jpush  token ok  "+(status == 0)+"token :"+alias);
		// A non-zero status only logs, so the stored flag stays unset and the next initPush tries
		// again.
		if (status == 0) {
			RegisterTask registerTask = new RegisterTask(owner, alias, user);
			TaskExecutor.execute(registerTask);
			LogUtil.error("mg", "set..." + tages);
		}
	}
}
