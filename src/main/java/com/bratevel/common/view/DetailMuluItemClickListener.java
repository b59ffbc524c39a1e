/*
 * Keeps one row's position from creation, so a tap on that row asks the DetailMuluView to open the
 * item at that position.
 */
package com.bratevel.common.view;

import android.view.View;

final class DetailMuluItemClickListener implements View.OnClickListener {
	final DetailMuluView view;
	final int position;

	DetailMuluItemClickListener(DetailMuluView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		view.openItem(position);
	}
}
