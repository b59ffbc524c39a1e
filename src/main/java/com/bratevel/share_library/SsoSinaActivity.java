/*
 * Runs a Sina OAuth login through the Umeng SDK and reports the outcome by broadcast. onCreate
 * installs a SinaSsoHandler and starts OAuth with SinaAuthListener. onActivityResult hands the
 * returned data to that handler, and sendResult broadcasts a result and closes the screen.
 */
package com.bratevel.share_library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

public class SsoSinaActivity extends Activity {
	UMSocialService socialService = UMServiceFactory.getUMSocialService(
			"com.umeng.login");

	// 授权成功后获取新浪用户信息
	void loadPlatformInfo() {
		socialService.getPlatformInfo(this, SHARE_MEDIA.SINA,
				new SinaPlatformInfoListener(this));
	}

	// 广播登录结果并关闭页面
	void sendResult(SsoResultBean bean) {
		// Sends the same "sso_callback" broadcast as the QQ screen, limited to this app's package;
		// here finish is not overridden, so only sendResult sends it.
		Intent intent = new Intent();
		intent.setAction("sso_callback");
		intent.setPackage(getPackageName());
		intent.putExtra("bean", bean);
		sendBroadcast(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		socialService.doOauthVerify(this, SHARE_MEDIA.SINA,
				new SinaAuthListener(this));
	}
}
