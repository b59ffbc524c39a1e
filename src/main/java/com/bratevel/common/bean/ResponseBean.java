package com.bratevel.common.bean;

/**
 *应用接口响应对象
 */
public final class ResponseBean {
	/**
	 * 应用编码
	 */
	public int status;
	public String message;
	public ApplyInfoBean data;
	/**
	 * 应用消息
	 */
	/**
	 * 应用数据
	 */
}
