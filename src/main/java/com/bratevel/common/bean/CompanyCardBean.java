/*
 * A Serializable data holder for one company card. price and type are Strings, while status, num
 * and isUsed are ints.
 */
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
	public String name;
	public String price;
	public int num;
	public int isUsed;
}
