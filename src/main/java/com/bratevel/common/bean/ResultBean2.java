package com.bratevel.common.bean;

/**
 * 通用请求结果
 */
public final class ResultBean2 {
	public int acDeleteStatus;
	public String accountId;
	public int code;
	public int data;
	public int deleteStatus;
	public int flag;
	public String message;
	public String msg;
	public int registerState;
	public int registered;
	public int result;
	public int state;
	public int status;
	public int subStatus;
	public String tip;
	public int a;
	public String b;
	public int c;
	public int d;
	public int e;
	public String f;
	public String g;
	public String h;
	public int i;
	public int j;
	public String k;
	public String l;
	public String m;
}
