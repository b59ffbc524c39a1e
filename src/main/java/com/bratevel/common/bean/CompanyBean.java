package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 企业信息
 */
public final class CompanyBean implements Serializable {
	public String color;
	public int companyType;
	public String eId;
	public String eName;
	public int expireStatus;
	public int expired;
	public String id;
	public String image;
	public String industryId;
	public String logo;
	public String name;
	public String sName;
	public int state;
	public int status;
	public int vipFlag;
	public String a;
	public String b;
	public String c;
	public String d;
	public int e;
	public String f;
	public String g;
	public String h;
	public int i;
	public int j;
}
