/*
 * A data-only staff record in which hasRight and type are int flags.
 */
package com.bratevel.common.bean;

/**
 * 员工信息
 */
public final class StaffBean {
	public String uid;
	public String username;
	public String avatar;
	public String title;
	public int hasRight;
	public int type;
}
