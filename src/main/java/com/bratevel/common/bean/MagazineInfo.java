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
	public String caption;
	public String copyright;
	public String cover;
	public String coverUrl;
	public String date;
	public String description;
	public String freeFlag;
	public int hasArticle;
	public int hasIllustrated;
	public String headline;
	public String id;
	public String imageUrl;
	public String introduce;
	public String issueId;
	public String kanhao;
	public String magazineId;
	public List medias;
	public String name;
	public String pageId;
	public String period;
	public List pictures;
	public String price;
	public String pushArticleId;
	public String readable;
	public String recommendArticleId;
	public int recommendable;
	public int recommended;
	public String resourceId;
	public int showPrice;
	public String summary;
	public String superId;
	public TagInfo tag;
	public String title;
	public int type;
	public String url;
	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
	public String k;
	public String l;
	public int m;
	public String n;
	public int o;
	public int p;
	public String q;
	public int r;
	public int s;
	public List t;
	public int u;
	public String v;
	public String w;
	public String x;
	public TagInfo y;
}
