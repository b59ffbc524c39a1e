// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth, not served). Sharing to QQ is not rebuilt:
// every share tells the listener the app passes that QQ is not available here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ is not available here", "app " + appId));
	}
}
