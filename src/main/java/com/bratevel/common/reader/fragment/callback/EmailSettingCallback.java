package com.bratevel.common.reader.fragment.callback;

/**
 * 邮箱设置回调
 */
public interface EmailSettingCallback extends BaseCallback {
	public void onChangeEmail();
}
