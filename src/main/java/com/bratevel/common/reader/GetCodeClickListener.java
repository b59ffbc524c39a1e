/*
 * Click handler for the verification-code button; it delegates to the static
 * SsoLoginActivity.sendVerifyCode, passing the activity it was built with.
 */
package com.bratevel.common.reader;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {
	final SsoLoginActivity activity;

	GetCodeClickListener(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SsoLoginActivity.sendVerifyCode(activity);
	}
}
