package com.bratevel.common.reader.fragment.presenter;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * Set by the activity on the settings tab host, which tells it what changed in the person center.
 */
public interface SettingPresenter extends BaseCallback {
	public void onStateChanged(boolean state);// 日夜间切换
	public void refresh();// 企业登录后刷新
	public void reload();// 消息已读
}
