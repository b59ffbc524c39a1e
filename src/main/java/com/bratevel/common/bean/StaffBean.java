package com.bratevel.common.bean;

/**
 * 员工信息
 */
public final class StaffBean {
	public String a;
	public String b;
	public String c;
	public String d;
	public int e;
	public int f;
}
