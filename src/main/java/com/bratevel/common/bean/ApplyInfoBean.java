/*
 * A plain data holder for an application's state, tip text and company details, with public fields
 * and no logic.
 */
package com.bratevel.common.bean;

/**
 * 企业申请信息
 */
public final class ApplyInfoBean {
	public int applyState;
	public int tipFlag;
	public String tipText;
	public String reason;
	public String domain;
	public String name;
	public int type;
	public int number;
	public String typeName;
}
