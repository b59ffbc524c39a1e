/*
 * Keeps one row's position from creation, so a tap on that row asks the ListfDetailMuluView to
 * open the item at that position.
 */
package com.bratevel.common.view;

import android.view.View;

final class ListfDetailMuluItemClickListener implements View.OnClickListener {
	final ListfDetailMuluView view;
	final int position;

	ListfDetailMuluItemClickListener(ListfDetailMuluView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		view.openItem(position);
	}
}
