/*
 * Handles the body fetched for a WeChat login step, chosen by type. Type 0 treats it as a token
 * response: the access token and openid fill the profile URL, which goes back to the activity's
 * fetchAsync as type 1. Any other type treats it as the profile: it hides the loading dialog,
 * marks the info with state 102, broadcasts it as "bean" under "sso_callback" and finishes the
 * activity. Failure only hides the dialog.
 */
package com.bratevel.mobileforyouyue.reader.wxapi;

import android.content.Intent;

import com.android.share.UserInfo;
import com.umeng.socialize.utils.Log;

final class WXAuthCallback implements WXAuthListener {

	final WXEntryActivity activity;
	final int type;

	WXAuthCallback(WXEntryActivity authDialog, int type) {
		this.activity = authDialog;
		this.type = type;
	}

	@Override
	public final void onFailure() {
		// Dialog work goes through the activity's handler rather than running on the thread that
		// called this listener.
		this.activity.handler.post(new WXAuthCancelRunnable(this));
	}

	@Override
	public final void onSuccess(String s) {
		if (type == 0) {
			Log.e("info", "type0--------------");
			UserInfo info = WXEntryActivity.parseAuthResponse(s);
			// With no parsed info the chain stops here and the second fetch never starts.
			if (info != null) {
				final String requestUrl = "https://api.weixin.qq.com/sns/userinfo?access_token={@token}&openid={@openid}";
				String str1 = requestUrl.replace("{@token}", info.accessToken);
				String requestUrl2 = str1.replace("{@openid}",
						info.openId);
				activity.fetchAsync(requestUrl2, 1);
			}
		
		} else {
			Log.e("info", "type1--------------");
			UserInfo info = WXEntryActivity.parseAuthResponse(s);
			this.activity.handler.post(new WXAuthDismissRunnable(this));
			if (info != null)
				info.state = 102;
			Log.e("info", "--------------:s");
			Intent authIntent = new Intent();
			authIntent.putExtra("bean", info);
			authIntent.setAction("sso_callback");
			activity.sendBroadcast(authIntent);
			activity.finish();
		}

	}
}
