/*
 * Callback asking its owner to load more items or refresh the list.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ListCallback extends BaseCallback {
	public void onLoadMore();
	public void onRefreshList();
}
