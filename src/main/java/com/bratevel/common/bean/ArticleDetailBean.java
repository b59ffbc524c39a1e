package com.bratevel.common.bean;

import java.util.List;

/**
 * 文章详情
 */
public final class ArticleDetailBean extends ArticleItem {
	public String bookId;
	public int code;
	public int commentCount;
	public String content;
	public String endTime;
	public String intro;
	public LocationBean location;
	public String message;
	public int mode;
	public List pictures;
	public String startTime;
	public int status;
	public int type;
	public int a;
	public String b;
	public List<ListItemSubMediaBean> c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
	public int k;
	public String l;
	public String m;
	public String n;
	public String o;
	public String p;
	public String q;
	public String r;
	public String s;
	public ArticleBean t;
	public ArticleBean u;
	public LocationBean v;
	public String w;
	public String x;
	public int y;
	public int z;
	public int A;
}
