package com.bratevel.newtoreader.view;

/**
 * Told by {@link ContentWebview} when the article page has finished loading.
 */
public interface ReaderCallback {

	void onContentReady();
}
