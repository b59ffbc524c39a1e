/*
 * Empty click handler whose only effect is to make a BottomSheet's panel clickable, so taps on it
 * are consumed.
 */
package com.bratevel.media.popup;

import android.view.View;

final class SheetPanelClickListener implements View.OnClickListener {
	final BottomSheet sheet;

	SheetPanelClickListener(BottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
	}

}
