package com.bratevel.common.bean;

/**
 *应用接口响应对象
 */
public final class ResponseBean {
	/**
	 * 应用编码
	 */
	public int code;
	/**
	 * 应用消息
	 */
	public String message;
	/**
	 * 应用数据
	 */
	public ApplyInfoBean data;
}
