/*
 * A shared result holder with fields for many kinds of reply. Any field a reply leaves unset keeps
 * its Java default of 0 or null.
 */
package com.bratevel.common.bean;

/**
 * 通用请求结果
 */
public final class ResultBean2 {
	public int acDeleteStatus;
	public String accountId;
	public int status;
	public int data;
	public int deleteStatus;
	public int flag;
	public String message;
	public int registered;
	public int state;
	public int subStatus;
	public String tip;
	public int isFavorite;
	public int commentCount;
	public String isVip;
	public String vipTime;
	public String balance;
	public int success;
	public String username;
	public String department;
}
