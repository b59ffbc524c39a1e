package com.bratevel.common.bean;

/**
 * Media 信息
 */
public final class MediaInfo {
	/**
	 * 媒体类型
	 */
	public int type;
	/**
	 * 媒体地址
	 */
	public String url;
	/**
	 * 大小
	 */
	public int size;
}
