/*
 * Extends ArticleItem's list fields with body text, pictures, a start and end time, a location,
 * related and recommended articles, and two forbid flags. It holds data only.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 文章详情
 */
public final class ArticleDetailBean extends ArticleItem {
	public String bookId;
	public int status;
	public int commentCount;
	public String content;
	public String endTime;
	public String intro;
	public LocationBean location;
	public String message;
	public int mode;
	public List<ListItemSubMediaBean> pictures;
	public String startTime;
	public int type;
	public String date;
	public String source;
	public String sourceUrl;
	public String articleId;
	public ArticleBean related;
	public ArticleBean recommend;
	public int forbiddenShare;
	public int forbiddenComment;
}
