/*
 * Click handler with an empty body; attaching it makes a DropDownPanel's panel clickable so taps
 * on it are consumed.
 */
package com.bratevel.media.popup;

import android.view.View;

final class DropDownPanelClickListener implements View.OnClickListener {
	final DropDownPanel sheet;

	DropDownPanelClickListener(DropDownPanel sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
	}
}
