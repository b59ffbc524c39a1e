/*
 * Callback for moving to the first, last, previous or next page.
 */
package com.bratevel.common.reader.fragment.callback;

public interface PagingCallback extends BaseCallback {
	public void onFirst();
	public void onLast();
	public void onPrev();
	public void onNext();
}
