/*
 * The base field holder for article data, extended by ArticleDetailBean. All its fields are public
 * Strings, with no logic.
 */
package com.bratevel.common.bean;

/**
 * 文章列表项
 */
public class ArticleItem {
	public String author;
	public String cover;
	public String id;
	public String issueName;
	public String magazineId;
	public String magazineName;
	public String pubTime;
	public String shareUrl;
	public String summary;
	public String thumbnail;
	public String title;
}
