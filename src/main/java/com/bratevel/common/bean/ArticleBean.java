/*
 * Response holder with a status and message, several untyped lists, a nextKey string, request and
 * update times as longs, a recordMap, a categoryId, a BannerBean, and geoInfo typed as ShareInfo.
 */
package com.bratevel.common.bean;

import java.util.List;
import java.util.Map;

/**
 * 文章全数据结构
 */
public final class ArticleBean {
	public int status;
	public String message;
	public List pendingList;
	public List banners;
	public List items;
	public List subItems;
	public List gravities;
	public List columns;
	public String nextKey;
	public ShareInfo geoInfo;
	public BannerBean banner;
	public long requestTime;
	public long updateTime;
	public Map recordMap;
	public String categoryId;

}
