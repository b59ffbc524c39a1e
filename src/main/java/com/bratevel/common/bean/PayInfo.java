package com.bratevel.common.bean;

/**
 * 支付信息
 */
public final class PayInfo {
	/* 支付订单ID */
	public String id;
	/* 购买标题 */
	public String title;
	/* 支付金额 */
	public String price;
	/* 支付类型 */
	public int type;
	/**
	 * 支付状态
	 */
	public int status;
}
