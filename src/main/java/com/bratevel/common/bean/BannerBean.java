package com.bratevel.common.bean;

import java.util.List;

/**
 * 头部横幅/天气信息
 */
public final class BannerBean {
	public String humidity;
	public String imageUrl;
	public String linkUrl;
	public List temperatures;
	public String weatherIcon;
	public String weatherState;
	public String windDirection;
	public String windLevel;
	public String a;
	public String b;
	public String c;
	public String d;
	public int e;
	public int f;
	public String g;
	public String h;
	public String i;
	public String j;
	public String k;
	public String l;
	public String m;
	public String n;
	public String o;
	public List p;
	public String q;
}
