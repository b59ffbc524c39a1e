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
	public String id;
	public String date;
	public String source;
	public String summary;
	public String title;
	public String shareUrl;
	public String sourceUrl;
	public String articleId;
	public String magazineId;
	public String magazineName;
	public String pubTime;
	public String issueName;
	public String thumbnail;
	public ArticleBean related;
	public ArticleBean recommend;
	public int forbiddenShare;
	public int forbiddenComment;
}
