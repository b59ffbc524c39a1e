package com.bratevel.common.bean;

/**
 * Media 信息
 */
public final class MediaInfo {
	/**
	 * 媒体类型
	 */
	public int status;
	public String message;
	public int data;
	/**
	 * 媒体地址
	 */
	/**
	 * 大小
	 */
}
