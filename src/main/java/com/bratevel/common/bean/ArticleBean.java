package com.bratevel.common.bean;

import java.util.List;
import java.util.Map;

/**
 * 文章全数据结构
 */
public final class ArticleBean {
	public int id;
	public String url;
	public String title;
	public String summary;
	public String author;
	public long publishTime = 0;
	public long updateTime = 0;

	public Map extras;
	public List authors;
	public List chapters;
	public List subjects;
	public List columns;
	public List images;
	public BannerBean banner;
	public List tags;
	public ShareInfo share;
}
