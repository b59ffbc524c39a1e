package com.bratevel.common.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.share.UserInfo;

/**
 * Receives the WeChat login result ("sso_callback", extra "bean") sent by WXEntryActivity.
 */
final class SsoReceiver extends BroadcastReceiver {
	final SsoLoginActivity activity;

	SsoReceiver(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.setUserInfo((UserInfo) intent.getSerializableExtra("bean"));
	}
}
