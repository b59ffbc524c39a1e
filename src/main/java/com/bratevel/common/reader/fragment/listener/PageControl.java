package com.bratevel.common.reader.fragment.listener;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 会员卡页面回调: the card page's two page actions.
 */
public interface PageControl extends BaseCallback {
	public void showPrevious();// 使用会员卡
	public void showNext();// 购买记录
}
