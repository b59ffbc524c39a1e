/*
 * A Serializable data holder for a magazine issue. Some flags are Strings (freeFlag, readable) and
 * others are ints (hasArticle, recommendable, showPrice, isInner), so each must be compared in its
 * own type. pictures is a raw List.
 */
package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 杂志/期刊信息
 */
public final class MagazineInfo implements Serializable {
	public String alternateUrl;
	public String articleId;
	public String bookId;
	public String kanhao;
	public String copyright;
	public String cover;
	public String coverUrl;
	public String date;
	public String description;
	public String freeFlag;
	public int hasArticle;
	public int hasIllustrated;
	public String title;
	public String magazineId;
	public List pictures;
	public String pageId;
	public String period;
	public String price;
	public String readable;
	public int recommendable;
	public int recommended;
	public String resourceId;
	public int showPrice;
	public String superId;
	public TagInfo tag;
	public int type;
	public String url;
	public String postalCode;
	public int isInner;
}
