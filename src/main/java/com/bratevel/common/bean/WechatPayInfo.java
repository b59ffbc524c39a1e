/*
 * A data-only holder for the fields of one payment request, all kept as Strings.
 */
package com.bratevel.common.bean;

/**
 * WechatPayInfo
 */
public final class WechatPayInfo {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
