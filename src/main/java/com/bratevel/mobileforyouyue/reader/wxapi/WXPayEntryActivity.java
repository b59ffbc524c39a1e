/*
 * Receives WeChat SDK callbacks delivered to this activity, shows a toast for payment responses,
 * broadcasts "pay_callback" on success and then closes. onCreate and onNewIntent both hand the
 * current intent to the IWXAPI, which calls back onReq or onResp; onReq ignores requests. Every
 * onResp ends with finish.
 */
package com.bratevel.mobileforyouyue.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.share.ShareUtils;
import com.bratevel.common.util.AppUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this,
				ShareUtils.getAppId(getApplicationContext()));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the redelivered intent before it is handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only type 5 responses get a toast; errCode 0 picks the success text, every other code
		// the failure text.
		if (resp.getType() == 5) {
			String msg = null;
			switch (resp.errCode) {
			case 0:
				msg = "支付成功";
				break;
			default:
				msg = "支付失败";
				break;
			}
			AppUtils.showToast(getApplicationContext(), msg);

		}

		// This check ignores the type, so a successful response of any type also sends the
		// broadcast.
		if (resp.errCode == 0) {
			Intent intent = new Intent();
			intent.setAction("pay_callback");
			sendBroadcast(intent);
		}
		
		finish();
	}
}
