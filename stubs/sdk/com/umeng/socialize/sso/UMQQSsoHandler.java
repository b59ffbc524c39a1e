// Stand-in for Umeng social SDK v4's UMQQSsoHandler (QQ sign-in, not served; see UMSocialService).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	/** The SDK registers the handler for QQ here; with no QQ sign-in there is nothing to register. */
	public void addToSocialSDK() {
	}
}
