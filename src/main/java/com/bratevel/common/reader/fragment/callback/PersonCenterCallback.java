package com.bratevel.common.reader.fragment.callback;

/**
 * 个人中心回调
 */
public interface PersonCenterCallback extends BaseCallback {
	public void onVisibleChanged(boolean visible);// 日夜间切换
	public void onClearSetting();// 企业登录后刷新
	public void onOpenPurchase();// 我的购买
	public void onOpenMessage();// 我的消息
	public void onOpenLogin();// 登录
	public void onOpenBuyRecord();// 购买记录
	public void onOpenUserInfo();// 个人信息
	public void onOpenCollect();// 收藏
	public void onOpenCompanyCard();// 企业卡绑定
	public void onOpenCompany();// 企业服务
	public void onOpenCultureCard();// 文化名片
	public void onOpenSettings();// 应用设置
	public void onOpenVip();// 开通会员
	public void onOpenBookShelf();// 书架
	public void onLeave();// 消息已读
	public void onOpenFeedback();// 意见反馈
}
