/*
 * Adds four user-info actions to BaseCallback; only onShowInviteCode takes an argument, the code
 * to show.
 */
package com.bratevel.common.reader.fragment.callback;

/**
 * 个人信息回调
 */
public interface UserInfoCallback extends BaseCallback {
	public void onShowVipTime();// 会员期限
	public void onModifyPassword();// 修改密码
	public void onModifyEmail();// 邮箱设置
	public void onShowInviteCode(String code);// 邀请码
}
