/*
 * A Serializable holder for a user's account, company, card contact and menu fields. It nests a
 * ShareInfo and a CompanyBean, and each must itself be Serializable for a UserInfo to serialize
 * while they are set. It shares its simple name with com.android.share.UserInfo, so each import
 * must name the right package.
 */
package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public final class UserInfo implements Serializable {
	public String accountId;
	public String address;
	public String avatar;
	public String balance;
	public String cardEmail;
	public String cardPhone;
	public String cardTel;
	public int status;
	public String company;
	public int companyBoss;
	public String companyId;
	public String companyName;
	public String department;
	public String departmentId;
	public String departmentOid;
	public String email;
	public String englishName;
	public String vipTime;
	public ShareInfo geoInfo;
	public String inviteCode;
	public String isVip;
	public String title;
	public String level;
	public String loginData;
	public int success;
	public String menuIdentify;
	public String menuMy;
	public String menuNew;
	public String menuRead;
	public String menuTab;
	public String message;
	public String moduleTitle;
	public String username;
	public String nickname;
	public String password;
	public String tel;
	public String realname;
	public String token;
	public int visibility;
	public int isBind;
	public CompanyBean enterprise;
}
