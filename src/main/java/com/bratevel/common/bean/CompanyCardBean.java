package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 企业卡信息
 */
public final class CompanyCardBean implements Serializable {
	public String cardNumber;
	public String cardPassword;
	public String description;
	public String message;
	public int status;
	public String time;
	public String type;
	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public int h;
	public int i;
	public int j;
	public String k;
}
