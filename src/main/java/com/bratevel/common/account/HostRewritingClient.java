/*
 * Wraps ApiClient's JSON POST so that, when switched on, the fixed API host in each URI is
 * replaced by a host read from AppPrefs. initHost must run first to load that host, and it also
 * turns rewriting off; toggleHostReplace then flips the flag.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.text.TextUtils;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.data.json.ApiClient;

/** Api接口客户端,支持host重写 **/
public final class HostRewritingClient extends ApiClient {
	private boolean replaceHost = false;
	private String hostOverride = null;

	@Override
	public final String postJson(String uri, String json) {
		// While the flag is off, URIs pass through unchanged.
		if (replaceHost) {
			uri = uri.replace("api.content.example", hostOverride);
		}
		return super.postJson(uri, json);
	}

	public final void initHost(Context context) {
		hostOverride = AppPrefs.getIpsValue(context);
		replaceHost = false;
	}

	public final void toggleHostReplace(Context context) {
		if (replaceHost) {
			replaceHost = false;
		} else {
			// Turning rewriting on needs a non-empty stored host and a Wi-Fi connection; without
			// them the flag stays false. Turning it off always succeeds.
			if (!TextUtils.isEmpty(hostOverride)) {
				if (AppUtils.isWifiConnected(context)) {
					replaceHost = true;
				}
			}
		}
	}
}
