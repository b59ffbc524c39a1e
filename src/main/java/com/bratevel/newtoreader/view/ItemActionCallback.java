package com.bratevel.newtoreader.view;

/**
 * Actions of the reader page: reload it, or send the text typed in it.
 */
public interface ItemActionCallback {

	void onRefresh();

	void onInput(String inputText);
}
