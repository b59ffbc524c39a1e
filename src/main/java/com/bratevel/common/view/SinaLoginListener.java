/*
 * Taps on the login view's sinaIcon open the sign-on login screen through ActivityNavigator, with
 * 1 as the second argument.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.view.View;

final class SinaLoginListener implements View.OnClickListener {
	final LoginView loginView;

	SinaLoginListener(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void onClick(View v) {
		com.bratevel.common.util.ActivityNavigator.openSsoLogin((Context) loginView.context, 1);
	}
}
