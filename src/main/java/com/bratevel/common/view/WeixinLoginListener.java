/*
 * Taps on the login view's weixinIcon open the sign-on login screen with argument 2, but only when
 * AppUtils.isAppInstalled returns 1 for the checked package. Otherwise a toast asks the user to
 * install that app first.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.view.View;

final class WeixinLoginListener implements View.OnClickListener{
	final LoginView loginView;

	WeixinLoginListener(LoginView loginView) {
		this.loginView = loginView;
	}
	@Override
	public void onClick(View v) {		
		if (com.bratevel.common.util.AppUtils.isAppInstalled(loginView.context, "com.tencent.mm") == 1) {
			com.bratevel.common.util.ActivityNavigator.openSsoLogin((Context) loginView.context, 2);
		} else {
			com.bratevel.common.util.AppUtils.showToast(loginView.context, "请先安装微信");
		}
	}
}
