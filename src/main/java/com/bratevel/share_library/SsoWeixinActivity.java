/*
 * Shows the Weixin SSO layout and registers the app id from ShareConfig with the Weixin API
 * created by WXAPIFactory.
 */
package com.bratevel.share_library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SsoWeixinActivity extends Activity {

	private IWXAPI wxApi;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ShareLayouts.ssoWeixin);
		String WEIXIN_APP_ID = ShareConfig.getWeixinAppId(this);
		ShareConfig.getWeixinAppKey(this);
		wxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID);
		// registerApp uses the same id the API was created with.
		wxApi.registerApp(WEIXIN_APP_ID);
	}
}
