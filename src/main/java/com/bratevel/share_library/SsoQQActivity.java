/*
 * Runs a QQ OAuth login through the Umeng SDK and reports the outcome by broadcast. onCreate
 * registers a QQ SSO handler built from ShareConfig's app id and key, then starts OAuth with
 * QQAuthListener. finish is overridden, so closing the screen by any route sends the stored
 * result.
 */
package com.bratevel.share_library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

public class SsoQQActivity extends Activity {

	UMSocialService socialService;
	String callbackUrl;
	SsoResultBean result;
	private UMQQSsoHandler qqSsoHandler;

	// 授权成功后获取QQ用户信息
	void loadPlatformInfo() {
		socialService.getPlatformInfo(this, SHARE_MEDIA.QQ,
				new QQPlatformInfoListener(this));
	}

	@Override
	public void finish() {
		// Broadcasts the "sso_callback" action only within this app's package, carrying result as
		// "bean"; result is null if nothing was stored, as on the early exit in onCreate.
		SsoResultBean result = this.result;
		Intent intent = new Intent();
		intent.setAction("sso_callback");
		intent.setPackage(getPackageName());
		intent.putExtra("bean", result);
		sendBroadcast(intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		socialService = UMServiceFactory.getUMSocialService(
				"com.umeng.login");
		String appId = ShareConfig.getQQAppId(this);
		String appKey = ShareConfig.getQQAppKey(this);
		qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
		if (socialService == null) {
			Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		socialService.doOauthVerify(this, SHARE_MEDIA.QQ,
				new QQAuthListener(this));
	}
}
