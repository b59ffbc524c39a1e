/*
 * A Serializable data holder for one company. Colour, images and ids are Strings, while
 * companyType, expired and vipFlag are ints.
 */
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
	public int expired;
	public String image;
	public String industryId;
	public String logo;
	public String sName;
	public int vipFlag;
}
