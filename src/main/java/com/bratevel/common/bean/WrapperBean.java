/*
 * Wraps one BookmarkBean together with a status and message.
 */
package com.bratevel.common.bean;

/**
 * 包装
 */
public final class WrapperBean {
	public int status;
	public String message;
	public BookmarkBean bookmark;
}
