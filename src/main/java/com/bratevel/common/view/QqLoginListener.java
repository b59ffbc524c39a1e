/*
 * Taps on the login view's qqIcon open the sign-on login screen through ActivityNavigator, with 3
 * as the second argument.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.view.View;

final class QqLoginListener implements View.OnClickListener{
	final LoginView loginView;

	QqLoginListener(LoginView loginView) {
		this.loginView = loginView;
	}
	@Override
	public void onClick(View v) {
		com.bratevel.common.util.ActivityNavigator.openSsoLogin((Context) loginView.context, 3);
	}
}
