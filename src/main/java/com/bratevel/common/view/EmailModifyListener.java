/*
 * Callback fired after the activation mail for a changed email is sent.
 */
package com.bratevel.common.view;

public interface EmailModifyListener {
	void onEmailModified();
}
