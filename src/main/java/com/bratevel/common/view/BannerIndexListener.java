package com.bratevel.common.view;

/**
 * Reports changes in the banner's page index and state.
 */
public interface BannerIndexListener {
	public void onBannerIndexChanged(int index);

	public void onBannerStateChanged(int state);
}
