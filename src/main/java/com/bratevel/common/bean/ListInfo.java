/*
 * Article-list page with untyped items, a nextUrl string, a status and a message.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 文章列表
 */
public final class ListInfo {

	public List items;
	public String nextUrl;
	public int status;
	public String message;
	/* 下一页地址 */
	/**
	 * 总数
	 */
}
