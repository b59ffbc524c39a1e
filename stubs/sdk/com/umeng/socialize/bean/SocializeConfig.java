// Stand-in for Umeng social SDK v4's SocializeConfig (not served). No sign-in is ever started here,
// so no SSO handler waits for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public void setSsoHandler(UMSsoHandler handler) {
	}
}
