/*
 * Callback with no-argument item actions and one onText event carrying a string.
 */
package com.bratevel.common.reader.fragment.callback;

public interface EditorCallback extends BaseCallback {
	public void onFavorite();
	public void onText(String text);
	public void onRemove();
	public void onEdit();
	public void onShareItem();
	public void onMore();
}
