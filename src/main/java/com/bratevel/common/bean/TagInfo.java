package com.bratevel.common.bean;

/**
 *  标签
 */
public final class TagInfo {
	/* 标签ID */
	public String id;
	/* 标签名称 */
	public String name;
}
