// Stand-in for Umeng social SDK v4's UMSsoHandler (not served). No sign-in is started here, so no
// result ever needs handling.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
