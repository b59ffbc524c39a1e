package com.android.share;

import java.io.Serializable;

/**
 * 第三方登录(新浪、QQ、微信)返回的用户信息，经 "sso_callback" 广播的 "bean" 传递
 */
public class UserInfo implements Serializable {
	/** 平台：100 新浪微博，104 QQ */
	public int platform;
	public String uid;
	public String screenName;
	public String profileImageUrl;
	public String accessToken;
	public String openId;
	public int expiresIn;
	public String nickname;
	public int sex;
	public String headImgUrl;
	/** 102 微信授权完成 */
	public int state;
}
