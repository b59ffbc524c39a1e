package com.bratevel.common.bean;

/**
 *二级书架
 */
public final class ShelfBean {
	public int status;
	public String message;
	public String avatarUrl;
	public int commentCount;
	public String email;
	/* 书架标题 */
	

	/* 书架封面 */
	/* 书架文章 url */
}
