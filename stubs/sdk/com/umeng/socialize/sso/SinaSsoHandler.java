// Stand-in for Umeng social SDK v4's SinaSsoHandler (Sina Weibo sign-in, not served; see UMSocialService).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
