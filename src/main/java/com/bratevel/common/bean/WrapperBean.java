package com.bratevel.common.bean;

/**
 * 包装
 */
public final class WrapperBean {
	public int type;
	public String tag;
	public BookmarkBean bookmark;
}
