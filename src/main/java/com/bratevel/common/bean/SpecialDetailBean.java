package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题详情
 */
public final class SpecialDetailBean {
	public List bannerList;
	public List categoryList;
	public int code;
	public String message;
	public int status;
	public String summary;
	public int a;
	public String b;
	public String c;
	public int d;
	public String e;
	public String f;
	public String g;
	public String h;
	public List i;
	public List j;
	public List k;
	public List l;
}
