package com.bratevel.common.bean;

import java.util.List;

/**
 * 互动列表
 */
public final class InteractionListBean {
	public String a;
	public String b;
	public int c;
	public String d;
	public List e;
	public UserInfo f;
	public String g;
}
