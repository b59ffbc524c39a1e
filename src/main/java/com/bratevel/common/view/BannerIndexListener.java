package com.bratevel.common.view;

/**
 * Told by ArticleLoader's tasks: the state that a load found (first method) and the state after
 * an add or remove (second method); for favourites 0 means not a favourite.
 */
public interface BannerIndexListener {
	public void onBannerIndexChanged(int index);

	public void onBannerStateChanged(int state);
}
