package com.bratevel.common.bean;

/**
 * 支付信息
 */
public final class PayInfo {
	public String title;
	public String imageUrl;
	public String url;
	public int count;
	public int newCount;
	public int type;
	/* 购买标题 */
	/* 支付金额 */
	/* 支付类型 */
	/**
	 * 支付状态
	 */
	/* 图标 */
	/* 模块地址 */
	/* 数量及新增数量 */
}
