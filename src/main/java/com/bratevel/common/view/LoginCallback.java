/*
 * Receives the login view's outcomes: a completed login, an incomplete profile, or a
 * forgotten-password tap.
 */
package com.bratevel.common.view;

public interface LoginCallback {
	void onProfileIncomplete();

	void onLoginSuccess();

	void onForgetPassword();
}
