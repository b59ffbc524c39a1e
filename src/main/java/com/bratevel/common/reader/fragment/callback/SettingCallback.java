/*
 * Adds a single no-argument share action to BaseCallback for the settings page.
 */
package com.bratevel.common.reader.fragment.callback;

/**
 * 设置回调
 */
public interface SettingCallback extends BaseCallback {
	public void share();
}
