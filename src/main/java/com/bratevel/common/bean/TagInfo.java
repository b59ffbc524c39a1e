/*
 * Holder of a tag's id and name strings.
 */
package com.bratevel.common.bean;

/**
 *  标签
 */
public final class TagInfo {
	public String id;
	public String name;
	/* 标签名称 */
}
