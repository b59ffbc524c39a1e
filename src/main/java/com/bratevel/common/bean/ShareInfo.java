package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 分享信息
 */
public final class ShareInfo implements Serializable{
	/**
	 * 分享渠道
	 */
	public String channel;
	/**
	 * 分享标题
	 */
	public String title;
	/**
	 * 分享内容
	 */
	public String content;
	/**
	 * 分享地址
	 */
	public String url;
	/**
	 * 分享图片
	 */
	public String imageUrl;
}
