/*
 * Retry button handler for HudongZamLinearlayout; it asks the layout's zanListener to refresh.
 */
package com.bratevel.common.company.view;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final HudongZamLinearlayout view;

	RetryClickListener(HudongZamLinearlayout view) {
		this.view = view;
	}

	/** 刷新 **/
	@Override
	public final void onClick(View v) {
		this.view.zanListener.onRefresh();
	}
}
