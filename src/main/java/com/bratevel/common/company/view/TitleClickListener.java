/*
 * Opens the detail screen of a HudongListItemView2 entry when its title is tapped, passing the
 * magazine, the title, mode 1 and 0.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class TitleClickListener implements View.OnClickListener {
	final HudongListItemView2 view;

	final String title;

	final int mode;

	TitleClickListener(HudongListItemView2 view, String title) {
		this.view = view;
		this.title = title;
		this.mode = 1;
	}

	/**
	 * 点击进入详情页面
	 */
	@Override
	public final void onClick(View v) {
		// When the view's extrasHidden is set, the tap does nothing.
		if (!this.view.extrasHidden)
			ActivityNavigator.openHudongDetail(this.view.context, this.view.magazine, title, mode, 0);
	}
}
