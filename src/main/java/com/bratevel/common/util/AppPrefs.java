/*
 * Stores and reads account, current company, company order, location, reading and display settings
 * in several private SharedPreferences files, with one static method per value or group. Each
 * write opens an editor and commits it at once, so the value is on disk before the method returns.
 * The user_info file holds the account and card fields, the token and many app flags, while
 * companyInfo, geo, font and other files hold their own groups. saveUserInfo fans out to
 * saveGeoInfo and saveCompanyInfo, and clearUserInfo to saveCompanyInfo; each of those commits on
 * its own, so the groups are not written as one unit.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.OrderBean;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.mobileforzhydnew.reader.R;

public final class AppPrefs {
	/** ***********UserInfo******************** */
	public static String userInfoPref = "user_info";

	/**
	 * Key strings are public and non-final. Changing one strands any data already saved under the
	 * old string.
	 */
	public static String accountIdKey = "accountId";
	public static String emailKey = "email";
	public static String telKey = "tel";
	public static String nicknameKey = "nickname";
	public static String usernameKey = "username";
	public static String passwordKey = "password";
	public static String balanceKey = "balance";
	public static String isVipKey = "isVip";
	public static String vipTimeKey = "vipTime";
	public static String levelKey = "level";
	/**
	 * The stored key is spelled as shown; renaming the string would lose avatars saved under it.
	 */
	public static String avatarKey = "avater";
	public static String inviteCodeKey = "inviteCode";

	public static String realnameKey = "realname";
	public static String titleKey = "title";
	public static String englishNameKey = "englishName";
	public static String cardTelKey = "cardTel";
	public static String cardPhoneKey = "cardPhone";
	public static String cardEmailKey = "cardEmail";
	public static String departmentKey = "department";
	public static String departmentOidKey = "departmentOid";

	/**
	 * Not removed by clearUserInfo, so the last login name stays available after a logout.
	 */
	public static String rememberNameKey = "rememberName";
	/**
	 * Holds the string given to saveLoginData as is; clearUserInfo removes it.
	 */
	public static String loginDataKey = "loginData";

	/**
	 * Read back by the getMenu* methods, which fall back to string resources when a key is absent.
	 */
	public static String menuReadKey = "menuRead";
	public static String menuTabKey = "menuTab";
	public static String menuNewKey = "menuNew";
	public static String menuMyKey = "menuMy";
	public static String menuIdentifyKey = "menuIdentify";
	public static String moduleTitleKey = "moduleTitle";

	/**
	 * Writes every account, card and menu field of info into user_info; info must not be null. A
	 * null field removes its key, because putString with null acts as a removal. The geo and
	 * company groups are committed by their own calls before this editor commits, so they land
	 * first.
	 */
	public static void saveUserInfo(Context context, UserInfo info) {
		Editor editor = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE).edit();
		editor.putString(accountIdKey, info.accountId);
		editor.putString(emailKey, info.email);
		editor.putString(usernameKey, info.username);
		editor.putString(passwordKey, info.password);
		editor.putString(balanceKey, info.balance);
		editor.putString(isVipKey, info.isVip);
		editor.putString(vipTimeKey, info.vipTime);
		editor.putString(levelKey, info.level);

		editor.putString(telKey, info.tel);
		editor.putString(nicknameKey, info.nickname);

		editor.putString(avatarKey, info.avatar);
		editor.putString(inviteCodeKey, info.inviteCode);

		editor.putString(realnameKey, info.realname);
		editor.putString(englishNameKey, info.englishName);
		editor.putString(titleKey, info.title);

		editor.putString(cardEmailKey, info.cardEmail);
		editor.putString(cardTelKey, info.cardTel);
		editor.putString(cardPhoneKey, info.cardPhone);
		// companyBoss is stored in user_info even though its key is declared with the company
		// keys; getCompanyBoss reads it from here.
		editor.putInt(companyBossKey, info.companyBoss);

		editor.putString(departmentKey, info.department);
		editor.putString(departmentOidKey, info.departmentOid);

		editor.putString(menuTabKey, info.menuTab);
		editor.putString(menuReadKey, info.menuRead);
		editor.putString(menuNewKey, info.menuNew);
		editor.putString(menuMyKey, info.menuMy);
		editor.putString(menuIdentifyKey, info.menuIdentify);
		editor.putString(moduleTitleKey, info.moduleTitle);

		// A null geoInfo or enterprise leaves the previously stored geo or company values in place
		// rather than clearing them.
		if (info.geoInfo != null) {
			saveGeoInfo(context, info.geoInfo);
		}
		if (info.enterprise != null) {
			saveCompanyInfo(context, info.enterprise);
		}
		editor.commit();
	}

	/**
	 * 保存名片信息，companyBoss为-1时不修改
	 */
	public static void saveUserProfile(Context context, String realname,
			String title, String englishName, String cardTel, String cardEmail,
			int companyBoss, String cardPhone, String department,
			String departmentOid) {
		// Null strings remove their keys, and getUserInfo then reads those card fields back as
		// empty strings.
		Editor editor = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE).edit();

		editor.putString(realnameKey, realname);
		editor.putString(englishNameKey, englishName);
		editor.putString(titleKey, title);

		editor.putString(cardEmailKey, cardEmail);
		editor.putString(cardTelKey, cardTel);
		editor.putString(cardPhoneKey, cardPhone);

		editor.putString(departmentKey, department);
		editor.putString(departmentOidKey, departmentOid);

		// Any other value, including 0, overwrites the stored flag.
		if (companyBoss != -1) {
			editor.putInt(companyBossKey, companyBoss);
		}
		editor.commit();
	}

	/**
	 * 切换企业成功后保存服务器返回的账号和企业
	 */
	public static void saveUserProfile(Context context, String userId,
			String token, String userName, String nickName, String avatar,
			String email, String mobile, String companyId, String companyName) {
		// Stores the account and token returned by the server. Card fields, menus and companyBoss
		// are left as they were.
		Editor editor = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE).edit();
		editor.putString(accountIdKey, userId);
		editor.putString(tokenKey, token);
		editor.putString(usernameKey, userName);
		editor.putString(nicknameKey, nickName);
		editor.putString(avatarKey, avatar);
		editor.putString(emailKey, email);
		editor.putString(telKey, mobile);
		editor.commit();

		// Only eId and eName are replaced. sName is removed, so getCompanyDisplayName falls back
		// to companyName. Logo, color, type and the other company keys keep their earlier values.
		context.getSharedPreferences(companyInfoPref, Context.MODE_PRIVATE)
				.edit().putString(eIdKey, companyId)
				.putString(eNameKey, companyName)
				.putString(sNameKey, null).commit();
	}

	/**
	 * Commits immediately and leaves all other keys unchanged.
	 */
	public static void saveLoginData(Context context, String loginData) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(loginDataKey, loginData).commit();
	}

	/**
	 * Removes the account, card, menu, token and login-data keys and resets the company file
	 * through saveCompanyInfo(null). The geo file, rememberName and the app flags in user_info are
	 * left in place.
	 */
	public static void clearUserInfo(Context context) {
		Editor editor = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE).edit();
		editor.putString(accountIdKey, null);
		editor.putString(emailKey, null);
		editor.putString(usernameKey, null);
		editor.putString(passwordKey, null);
		editor.putString(balanceKey, null);
		editor.putString(isVipKey, null);
		editor.putString(vipTimeKey, null);

		editor.putString(telKey, null);
		editor.putString(nicknameKey, null);

		editor.putString(avatarKey, null);
		editor.putString(inviteCodeKey, null);

		editor.putString(realnameKey, null);
		editor.putString(englishNameKey, null);
		editor.putString(titleKey, null);

		editor.putString(cardEmailKey, null);
		editor.putString(cardTelKey, null);
		editor.putString(cardPhoneKey, null);

		editor.putString(departmentKey, null);
		editor.putString(departmentOidKey, null);
		// Reset to 0, the same default that getCompanyBoss and getUserInfo use, so a cleared value
		// and a never-set value read alike.
		editor.putInt(companyBossKey, 0);

		editor.putString(menuTabKey, null);
		editor.putString(menuReadKey, null);
		editor.putString(menuNewKey, null);
		editor.putString(menuMyKey, null);
		editor.putString(menuIdentifyKey, null);
		editor.putString(moduleTitleKey, null);
		editor.putString(tokenKey, null);
		editor.putString(loginDataKey, null);
		// The company file is committed here, before this editor's commit further down.
		saveCompanyInfo(context, null);

		editor.commit();

	}

	/**
	 * Builds a fresh UserInfo from user_info. A missing account id, username or password comes
	 * back as null, while email, tel and the card fields come back as an empty string. companyBoss
	 * defaults to 0. Company and geo data are not loaded into the result.
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences p = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE);

		UserInfo userInfo = new UserInfo();

		userInfo.accountId = p.getString(accountIdKey, null);
		userInfo.email = p.getString(emailKey, "");
		userInfo.username = p.getString(usernameKey, null);
		userInfo.password = p.getString(passwordKey, null);
		userInfo.balance = p.getString(balanceKey, null);
		userInfo.isVip = p.getString(isVipKey, null);
		userInfo.vipTime = p.getString(vipTimeKey, null);
		userInfo.level = p.getString(levelKey, null);

		userInfo.tel = p.getString(telKey, "");
		userInfo.nickname = p.getString(nicknameKey, null);

		userInfo.avatar = p.getString(avatarKey, null);
		userInfo.inviteCode = p.getString(inviteCodeKey, null);

		userInfo.realname = p.getString(realnameKey, "");
		userInfo.englishName = p.getString(englishNameKey, "");
		userInfo.title = p.getString(titleKey, "");

		userInfo.cardEmail = p.getString(cardEmailKey, "");
		userInfo.cardTel = p.getString(cardTelKey, "");
		userInfo.cardPhone = p.getString(cardPhoneKey, "");

		userInfo.department = p.getString(departmentKey, "");
		userInfo.departmentOid = p.getString(departmentOidKey, "");
		userInfo.companyBoss = p.getInt(companyBossKey, 0);

		// Each default is the value a new UserInfo already holds, so the fallback menu names are
		// set by that class, not here.
		userInfo.menuTab = p.getString(menuTabKey, userInfo.menuTab);
		userInfo.menuRead = p.getString(menuReadKey, userInfo.menuRead);
		userInfo.menuNew = p.getString(menuNewKey, userInfo.menuNew);
		userInfo.menuMy = p.getString(menuMyKey, userInfo.menuMy);
		userInfo.menuIdentify = p.getString(menuIdentifyKey, userInfo.menuIdentify);
		userInfo.moduleTitle = p.getString(moduleTitleKey, userInfo.moduleTitle);

		return userInfo;
	}

	/**
	 * The count lives in its own new_message file, so clearUserInfo does not reset it.
	 */
	public static void setNewMessageCount(Context context, int count) {
		context.getSharedPreferences("new_message", Context.MODE_PRIVATE)
				.edit().putInt("new_message_value", count).commit();
	}

	/**
	 * Returns 0 when no count has been stored.
	 */
	public static int getNewMessageCount(Context context) {
		return context.getSharedPreferences("new_message", Context.MODE_PRIVATE).getInt("new_message_value", 0);
	}

	/**
	 * Returns the value under ips_value, or the literal fallback address when nothing is stored;
	 * this class has no setter for it.
	 */
	public static String getIpsValue(Context context) {
		return context
				.getSharedPreferences("ips", Context.MODE_PRIVATE).getString(
						"ips_value", "203.0.113.12");
	}

	/**
	 * Each single-key setter below commits at once and leaves every other field untouched; a null
	 * value removes the key.
	 */
	public static void setNickname(Context context, String value) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(nicknameKey, value).commit();
	}

	public static void setAvatar(Context context, String path) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(avatarKey, path).commit();
	}

	public static void setUserPassword(Context context, String password) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(passwordKey, password).commit();
	}

	public static void setEmail(Context context, String email) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(emailKey, email).commit();
	}

	public static String getAccountId(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(accountIdKey, null);
	}

	/**
	 * Defaults to null, whereas getUserInfo reads a missing email as an empty string.
	 */
	public static String getEmail(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(emailKey, null);
	}

	public static String getUserName(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(usernameKey, null);
	}

	/**
	 * Defaults to null, whereas getUserInfo returns an empty string for a missing realname.
	 */
	public static String getRealname(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(realnameKey, null);
	}

	public static String getDepartmentOid(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(departmentOidKey, null);
	}

	public static void setRememberName(Context context, String loginName) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putString(rememberNameKey, loginName).commit();
	}

	/**
	 * Defaults to an empty string, so callers can place it in a text field without a null check.
	 */
	public static String getRememberName(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(rememberNameKey, "");
	}

	public static String getTitle(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(titleKey, null);
	}

	public static String getPassword(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(passwordKey, null);
	}

	/**
	 * Defaults to false. The flag lives in user_info but clearUserInfo does not reset it.
	 */
	public static boolean isPushToken(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getBoolean("pushtoken", false);
	}

	public static void setPushToken(Context context, boolean falg) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("pushtoken", falg).commit();
	}

	/**
	 * Writes only the six menu keys. A null name removes its key, so the matching getter falls
	 * back to its resource string.
	 */
	public static void saveMenuNames(Context context, UserInfo userInfo) {
		Editor editor = context.getSharedPreferences(userInfoPref,
				Context.MODE_PRIVATE).edit();
		editor.putString(menuTabKey, userInfo.menuTab);
		editor.putString(menuReadKey, userInfo.menuRead);
		editor.putString(menuNewKey, userInfo.menuNew);
		editor.putString(menuMyKey, userInfo.menuMy);
		editor.putString(menuIdentifyKey, userInfo.menuIdentify);
		editor.putString(moduleTitleKey, userInfo.moduleTitle);

		editor.commit();
	}

	/**
	 * The resource default is looked up on each call, so it follows the current configuration's
	 * strings.
	 */
	public static String getMenuTab(Context context) {
		return context
				.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(
						menuTabKey,
						context.getResources().getString(
								R.string.title_company_culture));
	}

	public static String getMenuRead(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(
						menuReadKey,
						context.getResources().getString(
								R.string.title_company_read));
	}

	public static String getMenuNew(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(
						menuNewKey,
						context.getResources().getString(
								R.string.title_company_news));
	}

	public static String getMenuMy(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(
						menuMyKey,
						context.getResources().getString(
								R.string.title_my_company));
	}

	public static String getMenuIdentify(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(
						menuIdentifyKey,
						context.getResources().getString(
								R.string.title_culture_name_card));
	}

	/**
	 * Unlike the menu getters, a missing title falls back to an empty string, not to a resource.
	 */
	public static String getModuleTitle(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getString(moduleTitleKey, "");
	}

	/** *********CompanyInfo******************** */
	private static String tokenKey = "token";

	/**
	 * File for the current company. saveCompanyInfo and the second saveUserProfile write it, and
	 * getCompanyInfo reads it back.
	 */
	public static String companyInfoPref = "companyInfo";

	public static String eIdKey = "eId";
	public static String eNameKey = "eName";
	/**
	 * Written with putInt and read with getInt, so it holds an int even though the other company
	 * keys hold strings.
	 */
	public static String expiredKey = "expired";
	public static String sNameKey = "sName";
	public static String logoKey = "logo";
	public static String industryIdKey = "industryId";
	public static String companyImageKey = "image";
	public static String colorKey = "color";
	/**
	 * This key is read and written in user_info, not in companyInfo.
	 */
	public static String companyBossKey = "companyboss";
	/**
	 * Defaults to 1 both when it is cleared and when it is read.
	 */
	public static String companyTypeKey = "company_type";
	public static String vipFlagKey = "vip_flag";

	/**
	 * One-way: this class sets usecardtip to true and has no method to set it back to false.
	 */
	public static void setUseCompanyInfo(Context context) {
		context.getSharedPreferences(companyInfoPref, Context.MODE_PRIVATE)
				.edit().putBoolean("usecardtip", true).commit();
	}

	/**
	 * Defaults to true, so the recommendation shows until this is called with false.
	 */
	public static void setBossRecommend(Context context, boolean isShow) {
		context.getSharedPreferences(companyInfoPref, Context.MODE_PRIVATE)
				.edit().putBoolean("bossrecommend", isShow).commit();
	}

	public static boolean isBossRecommend(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getBoolean("bossrecommend", true);
	}

	/**
	 * Defaults to true, in the same way as the boss recommendation flag.
	 */
	public static void setCardRecommend(Context context, boolean isShow) {
		context.getSharedPreferences(companyInfoPref, Context.MODE_PRIVATE)
				.edit().putBoolean("cardrecommend", isShow).commit();
	}

	public static boolean isCardRecommend(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getBoolean("cardrecommend", true);
	}

	/**
	 * 杂志详情页推荐引导, 只显示一次
	 */
	public static void setShowRecommendGuide(Context context, boolean isShow) {
		// Defaults to true until it is set to false.
		context.getSharedPreferences(companyInfoPref, Context.MODE_PRIVATE)
				.edit().putBoolean("recommendguide", isShow).commit();
	}

	public static boolean isShowRecommendGuide(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getBoolean("recommendguide", true);
	}

	/**
	 * With null, the string keys are removed, companyType is reset to 1 and vipFlag to 0. These
	 * match the getter defaults, so getCompanyInfo then returns null and the cleared values read
	 * like values that were never saved.
	 */
	public static void saveCompanyInfo(Context context, CompanyBean companyBean) {
		Editor editor = context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).edit();
		if (companyBean == null) {
			editor.putString(eIdKey, null);
			editor.putString(eNameKey, null);
			editor.putString(logoKey, null);
			editor.putString(expiredKey, null);
			editor.putString(sNameKey, null);
			editor.putString(industryIdKey, null);
			editor.putString(companyImageKey, null);
			editor.putString(colorKey, null);
			editor.putInt(companyTypeKey, 1);
			editor.putInt(vipFlagKey, 0);
		} else {

			editor.putString(eIdKey, companyBean.eId);
			editor.putString(eNameKey, companyBean.eName);
			editor.putString(logoKey, companyBean.logo);
			editor.putInt(expiredKey, companyBean.expired);
			editor.putString(sNameKey, companyBean.sName);
			editor.putString(industryIdKey, companyBean.industryId);
			editor.putString(companyImageKey, companyBean.image);
			editor.putString(colorKey, companyBean.color);
			editor.putInt(companyTypeKey, companyBean.companyType);
			editor.putInt(vipFlagKey, companyBean.vipFlag);
		}
		editor.commit();
	}

	/**
	 * Fills every field from companyInfo, then returns null when eId is null or empty. For
	 * example, after clearUserInfo the eId key is gone, so the result is null even if other keys
	 * are still present.
	 */
	public static CompanyBean getCompanyInfo(Context context) {
		SharedPreferences p = context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE);

		CompanyBean companyBean = new CompanyBean();
		companyBean.eId = p.getString(eIdKey, null);
		companyBean.eName = p.getString(eNameKey, null);
		companyBean.sName = p.getString(sNameKey, null);
		companyBean.logo = p.getString(logoKey, null);
		companyBean.industryId = p.getString(industryIdKey, null);
		companyBean.image = p.getString(companyImageKey, null);
		companyBean.expired = p.getInt(expiredKey, 0);
		companyBean.color = p.getString(colorKey, null);
		companyBean.companyType = p.getInt(companyTypeKey, 1);
		companyBean.vipFlag = p.getInt(vipFlagKey, 0);

		return TextUtils.isEmpty(companyBean.eId) ? null : companyBean;
	}

	/**
	 * Returns the raw eId with no empty check, unlike getCompanyInfo; it may be null.
	 */
	public static String getCompanyEId(Context context) {
		SharedPreferences p = context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE);
		return p.getString(eIdKey, null);
	}

	/**
	 * Prefers the short name and falls back to the full name when it is empty. For example, sName
	 * "" and eName "Acme Ltd" gives "Acme Ltd".
	 */
	public static String getCompanyDisplayName(Context context) {
		SharedPreferences p = context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE);

		String sName = p.getString(sNameKey, null);
		if (TextUtils.isEmpty(sName)) {
			sName = p.getString(eNameKey, null);
		}
		return sName;
	}

	public static String getCompanyImage(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getString(companyImageKey, null);
	}

	public static String getCompanyColor(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getString(colorKey, null);
	}

	public static int getCompanyBoss(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getInt(companyBossKey, 0);
	}

	/**
	 * Returns 1 when no type has been stored.
	 */
	public static int getCompanyType(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getInt(companyTypeKey, 1);
	}

	public static String getCompanyIndustryId(Context context) {
		return context.getSharedPreferences(companyInfoPref,
				Context.MODE_PRIVATE).getString(industryIdKey, null);
	}

	/** *********UuId******************** */
	public static void saveUuid(Context context, String uuid){
		// Stored in its own uuid file, so clearing the account data keeps it.
		context.getSharedPreferences("uuid", Context.MODE_PRIVATE).edit()
				.putString("_uuid", uuid).commit();
	}

	public static String getUuid(Context context){
		return context.getSharedPreferences("uuid", Context.MODE_PRIVATE)
				.getString("_uuid", null);
	}

	/** *********OrderCompanyInfo******************** */
	public static String companyApplyPref = "user_company_apply";

	/**
	 * These keys live in user_company_apply; number and typeCount are stored as ints.
	 */
	public static String companyApplyNumberKey = "companyApplyNumber";
	public static String companyApplyNameKey = "companyApplyName";
	public static String companyApplyTypeKey = "companyApplyType";
	public static String companyApplyTypeCountKey = "companyApplyTypeCount";
	public static String companyApplyDomainKey = "companyApplyDomain";

	/**
	 * The bean must not be null. All five fields are written in one commit.
	 */
	public static void saveCompanyApply(Context context,
			OrderBean companyApplyBean) {
		Editor editor = context.getSharedPreferences(companyApplyPref,
				Context.MODE_PRIVATE).edit();
		editor.putInt(companyApplyNumberKey, companyApplyBean.number);
		editor.putString(companyApplyNameKey, companyApplyBean.name);
		editor.putString(companyApplyTypeKey, companyApplyBean.type);
		editor.putString(companyApplyDomainKey, companyApplyBean.domain);
		editor.putInt(companyApplyTypeCountKey, companyApplyBean.typeCount);

		editor.commit();
	}

	/**
	 * Always returns a bean, with 0 or null fields when nothing is saved, unlike getCompanyInfo,
	 * which returns null when no company is stored.
	 */
	public static OrderBean getCompanyApply(Context context) {
		SharedPreferences p = context.getSharedPreferences(companyApplyPref,
				Context.MODE_PRIVATE);

		OrderBean applyBean = new OrderBean();
		applyBean.number = p.getInt(companyApplyNumberKey, 0);
		applyBean.name = p.getString(companyApplyNameKey, null);
		applyBean.type = p.getString(companyApplyTypeKey, null);
		applyBean.domain = p.getString(companyApplyDomainKey, null);
		applyBean.typeCount = p.getInt(companyApplyTypeCountKey, 0);

		return applyBean;
	}

	/** *********GeoInfo******************** */
	private static String provinceKey = "province";
	/**
	 * The district value is stored under areaKey.
	 */
	private static String cityKey = "city";
	private static String areaKey = "district";
	private static String changeKey = "change";
	private static String codeKey = "code";
	private static String searchKey = "search_history";

	/**
	 * Writes the four location fields to the geo file; the change flag and the search history in
	 * the same file are left as they are.
	 */
	public static void saveGeoInfo(Context context, ShareInfo shareInfo) {
		Editor editor = context.getSharedPreferences("geo",
				Context.MODE_PRIVATE).edit();
		editor.putString(provinceKey, shareInfo.province);
		editor.putString(cityKey, shareInfo.city);
		editor.putString(areaKey, shareInfo.district);
		editor.putString(codeKey, shareInfo.code);

		editor.commit();
	}

	/**
	 * Returns null when the city is empty, even if province or code are set.
	 */
	public static ShareInfo getGeoInfo(Context context) {
		ShareInfo geoInfo = new ShareInfo();

		SharedPreferences p = context.getSharedPreferences("geo",
				Context.MODE_PRIVATE);

		geoInfo.province = p.getString(provinceKey, null);
		geoInfo.city = p.getString(cityKey, null);
		geoInfo.district = p.getString(areaKey, null);
		geoInfo.code = p.getString(codeKey, null);

		return TextUtils.isEmpty(geoInfo.city) ? null : geoInfo;
	}

	/**
	 * Reports missing when either code or city is empty. A saved city without a code is therefore
	 * returned by getGeoInfo but still counts as missing here.
	 */
	public static boolean isGeoMissing(Context context) {
		SharedPreferences p = context.getSharedPreferences("geo",
				Context.MODE_PRIVATE);
		String code = p.getString(codeKey, null);
		String city = p.getString(cityKey, null);
		return TextUtils.isEmpty(code) || TextUtils.isEmpty(city);
	}

	/**
	 * 北京市,北京市
	 * 北京市,东城市
	 * @param context
	 * @return
	 */
	public static String getGeoLocation(Context context) {
		// With city "X" and district "Y", the result is "X,Y". When the district is empty, the
		// result is province and city, as in "P,X".
		ShareInfo info = getGeoInfo(context);
		if (info != null) {
			String city = info.city;

			// A district equal to the city counts as no district, so the province is used in its
			// place.
			if (!TextUtils.isEmpty(info.district) && !info.district.equals(city)) {
				city = city + "," + info.district;
			} else {
				city = info.province + "," + city;
			}
			return city;
		}
		return null;
	}

	public static void setGeoChanged(Context context, boolean isChanged) {
		context.getSharedPreferences("geo", Context.MODE_PRIVATE).edit()
				.putBoolean(changeKey, isChanged).commit();
	}

	/**
	 * Defaults to true, so the first check after install reports a change.
	 */
	public static boolean isGeoChanged(Context context) {
		return context.getSharedPreferences("geo", Context.MODE_PRIVATE)
				.getBoolean(changeKey, true);
	}

	/**
	 * The whole history is kept as one string in the geo file; a missing value reads as an empty
	 * string.
	 */
	public static void setSearchHistory(Context context, String history) {
		context.getSharedPreferences("geo", Context.MODE_PRIVATE).edit()
				.putString(searchKey, history).commit();
	}

	public static String getSearchHistory(Context context) {
		return context.getSharedPreferences("geo", Context.MODE_PRIVATE)
				.getString(searchKey, "");
	}

	/** *********AppInfo******************** */
	public static boolean isFirstRun(Context context) {
		// Defaults to true until clearFirstRun stores false under first_5.
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getBoolean("first_5", true);
	}

	public static void clearFirstRun(Context context) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("first_5", false).commit();
	}

	/**
	 * The file and key names are static fields declared further down; they are initialised when
	 * the class loads, before any method runs.
	 */
	public static void markShortCutAdded(Context context) {
		context.getSharedPreferences(deskShortCutPref, Context.MODE_PRIVATE)
				.edit().putBoolean(hasDeskShortCutKey, true).commit();
	}

	public static boolean isShortCutAdded(Context context) {
		return context.getSharedPreferences(deskShortCutPref,
				Context.MODE_PRIVATE).getBoolean(hasDeskShortCutKey, false);
	}

	public static String deskShortCutPref = "deskShortCut";
	public static String hasDeskShortCutKey = "hasDeskShortCut";

	/**
	 * Defaults to false when nothing has been stored.
	 */
	public static void setWifiDownload(Context context, boolean isWifi) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("wifi_download", isWifi).commit();
	}

	public static boolean isWifiDownload(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getBoolean("wifi_download", false);
	}

	/**
	 * Defaults to false when nothing has been stored.
	 */
	public static void setDoubleClick(Context context, boolean isDoubleClick) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("double_click", isDoubleClick).commit();
	}

	public static boolean isDoubleClick(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getBoolean("double_click", false);
	}

	/**
	 * Stored in the font file; the id defaults to 1.
	 */
	public static void setFontId(Context context, int fontId) {
		context.getSharedPreferences("font", Context.MODE_PRIVATE).edit()
				.putInt("font_id_n", fontId).commit();
	}

	public static int getFontId(Context context) {
		return context.getSharedPreferences("font", Context.MODE_PRIVATE)
				.getInt("font_id_n", 1);
	}

	public static void setFontSize(Context context, int fontSize) {
		context.getSharedPreferences("font", Context.MODE_PRIVATE).edit()
				.putInt("font_size_n", fontSize).commit();
	}

	/**
	 * The default is AppUtils.floatToInt(18.0f), computed on every call when no size is stored.
	 */
	public static int getFontSize(Context context) {
		return context.getSharedPreferences("font", Context.MODE_PRIVATE)
				.getInt("font_size_n", AppUtils.floatToInt(18.0f));
	}

	/**
	 * Stores the isDay argument as is; isReadModel returns false when nothing is stored.
	 */
	public static void setReadModel(Context context, boolean isDay) {
		context.getSharedPreferences("readmodel", Context.MODE_PRIVATE).edit()
				.putBoolean("readmodel_value", isDay).commit();
	}

	public static boolean isReadModel(Context context) {
		return context.getSharedPreferences("readmodel", Context.MODE_PRIVATE)
				.getBoolean("readmodel_value", false);
	}

	/**
	 * 下载上网WiFi提示一次
	 */
	public static void hideWifiDownloadTip(Context context) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("show_wifi_download_tip", false).commit();
	}

	/**
	 * Defaults to true, and hideWifiDownloadTip turns it off for good.
	 */
	public static boolean isShowWifiDownloadTip(Context context) {
		return context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE)
				.getBoolean("show_wifi_download_tip", true);
	}

	/**
	 * The file and the key share one name. The flag reads true until clearInstallNew is called.
	 */
	public static String installNewPref = "install_new";
	public static String installNewKey = "install_new";

	public static boolean isInstallNew(Context context) {
		return context.getSharedPreferences(installNewPref,
				Context.MODE_PRIVATE).getBoolean(installNewKey, true);
	}

	public static void clearInstallNew(Context context) {
		context.getSharedPreferences(installNewPref, Context.MODE_PRIVATE)
				.edit().putBoolean(installNewKey, false).commit();
	}

	/**
	 * These names are only declared here; no method in this class reads or writes them.
	 */
	public static String read_info_pro = "read_info_pro";
	public static String read_info_pro_value = "read_info_pro_value";

	/**
	 * One boolean backs clearMagFav, isMagFav and setNeedReload.
	 */
	private static final String mag_fav = "mag_fav";
	private static final String mag_fav_value = "mag_fav_value";

	/**
	 * Same effect as setNeedReload(false).
	 */
	public static void clearMagFav(Context context) {

		context.getSharedPreferences(mag_fav, Context.MODE_PRIVATE).edit()
				.putBoolean(mag_fav_value, false).commit();
	}

	/**
	 * Returns the flag that setNeedReload writes, so after setNeedReload(true) this returns true
	 * until the flag is cleared.
	 */
	public static boolean isMagFav(Context context) {
		return context
				.getSharedPreferences(mag_fav, Context.MODE_PRIVATE)
				.getBoolean(mag_fav_value, false);
	}

	/**
	 * 清除缓存或改了关注的杂志分类后杂志页重新加载
	 */
	public static void setNeedReload(Context context, boolean needReload) {
		context.getSharedPreferences(mag_fav, Context.MODE_PRIVATE).edit()
				.putBoolean(mag_fav_value, needReload).commit();
	}

	/** *********Cache******************** */
	public static void setCacheValid(Context context, boolean isValid) {
		// Both flags live in user_info; this class has no getters for them.
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("cache_valid", isValid).commit();
	}

	public static void setCacheCleared(Context context, boolean isCleared) {
		context.getSharedPreferences(userInfoPref, Context.MODE_PRIVATE).edit()
				.putBoolean("cache_cleared", isCleared).commit();
	}

	/**
	 * 清除阅读记录: 杂志读到的页码和文章
	 */
	public static void clearCacheRecords(Context context) {
		// clear() drops every key in both files, wiping all reading positions at once.
		context.getSharedPreferences("mId_info", Context.MODE_PRIVATE).edit()
				.clear().commit();
		context.getSharedPreferences("mId_article", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

	/**
	 * 清除已下载杂志的解码标记, 文件删除后需重新解码
	 */
	public static void clearStoredCache(Context context) {
		// Drops every key in mId_decode.
		context.getSharedPreferences("mId_decode", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

}
