package com.bratevel.common.bean;

/**
 * 图片信息
 */
public final class ImageInfo {
	/* 原图地址 */
	public String url;
	/* 缩略图地址 */
	public String thumbUrl;
	/* 图片说明 */
	public String caption;
}
