package com.bratevel.common.bean;

/**
 * 企业申请信息
 */
public final class ApplyInfoBean {
	public int applyState;
	public int tipFlag;
	public String tipText;
	public int a;
	public String b;
	public String c;
	public int d;
	public String e;
	public String f;
	public int g;
	public int h;
	public String i;
}
