package com.bratevel.common.bean;

import java.util.List;

/**
 * 文章列表
 */
public final class ListInfo {

	public String title;
	/* 下一页地址 */
	public String nextUrl;
	/**
	 * 总数
	 */
	public int total;
	public List items;
}
