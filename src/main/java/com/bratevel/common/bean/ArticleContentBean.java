package com.bratevel.common.bean;

/**
 * 文章内容
 */
public final class ArticleContentBean {
	public String createTime;
}
