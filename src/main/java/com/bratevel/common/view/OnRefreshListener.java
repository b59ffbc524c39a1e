package com.bratevel.common.view;

/**
 * Asked to load the content of a BannerHeaderView again.
 */
public interface OnRefreshListener {
	void reloadData();
}
