// Stand-in for Umeng social SDK v4's RequestType (not served).
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
