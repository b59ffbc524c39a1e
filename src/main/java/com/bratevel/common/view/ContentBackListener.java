package com.bratevel.common.view;

/**
 * Told when the user comes back from a content screen to the page holding this listener.
 */
public interface ContentBackListener {
	void onContentBack();
}
