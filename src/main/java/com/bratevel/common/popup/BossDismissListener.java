/*
 * Closes the recommend popup when its text is tapped, by dismissing the window the popup last
 * stored.
 */
package com.bratevel.common.popup;

import android.view.View;

final class BossDismissListener implements View.OnClickListener {
	final RecommendPopup popp;

	BossDismissListener(RecommendPopup popp) {
		this.popp = popp;
	}

	@Override
	public final void onClick(View v) {
		popp.popupWindow.dismiss();
	}
}
