/*
 * A Serializable data holder shared by several list kinds, with no logic. No serialVersionUID is
 * declared, so Java derives one from the class, and adding or removing fields makes previously
 * serialized copies unreadable.
 */
package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表文章项（资讯、杂志文章、互动、消息共用）
 */
public class ArticleBean2 implements Serializable {
	public String abstractText;
	public String appId;
	public String articleId;
	public String author;
	public String bookId;
	public String browserUrl;
	public int channelType;
	public int commentCount;
	public String content;
	public int contentType;
	public String description;
	public String hotTag;
	public int hotTagColor;
	public String id;
	public String issueName;
	public int itemType;
	public String label;
	public int labelColor;
	public int likeCount;
	public int likeState;
	public int linkType;
	public String linkUrl;
	public String magazineId;
	public String magazineName;
	/**
	 * A raw List; this class doesn't fix its element type.
	 */
	public List mediaList;
	public int mode;
	public String pubTime;
	public String publishTime;
	public int shareStatus;
	public String shareUrl;
	public boolean showTime;
	public int showType;
	public String source;
	public int sourceTagColor;
	public String sourceTagText;
	public String styleTag;
	public int styleTagColor;
	public String subLabel;
	public int subLabelColor;
	public String summary;
	public int tagColor;
	public String tagText;
	public String targetId;
	public String thumbnail;
	public String time;
	public String title;
	public int type;
	public int unreadFlag;
	public String url;
	public int needLogin;
	/**
	 * A long, unlike the String time fields pubTime, publishTime and time.
	 */
	public long timestamp;
	public String topSpecial;
	public String special;
	public int topSpecialColor;
	public int specialColor;
	public int U;
}
