/*
 * Notified by RegisterTask once registration returns a user with a username and that user is
 * saved.
 */
package com.bratevel.common.view;

public interface RegisterCallback {
	void onRegisterSuccess();
}
