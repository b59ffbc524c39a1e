/*
 * Callback reporting key-based switches as booleans and submissions as string values.
 */
package com.bratevel.common.reader.fragment.callback;

public interface KeyValueCallback extends BaseCallback {
	public void onSwitch(String key, boolean on);
	public void onSubmit(String key, String value);
}
