// Stand-in for Umeng social SDK v4's SHARE_MEDIA (not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, QQ
}
