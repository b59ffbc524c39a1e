package com.bratevel.common.bean;

/**
 *二级书架
 */
public final class ShelfBean {
	/* 书架ID */
	public int id;
	/* 书架标题 */
	public String title;
	
	public int count;

	/* 书架封面 */
	public String cover;
	/* 书架文章 url */
	public String url;
}
