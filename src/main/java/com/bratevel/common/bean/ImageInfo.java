/*
 * Holder of three strings: id, avatar and name.
 */
package com.bratevel.common.bean;

/**
 * 图片信息
 */
public final class ImageInfo {
	public String id;
	public String avatar;
	public String name;
	/* 缩略图地址 */
	/* 图片说明 */
}
