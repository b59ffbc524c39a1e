/*
 * On each tap, flips the stored read-mode flag and has the panel refresh its icon and notify its
 * listener.
 */
package com.bratevel.common.popup;

import android.view.View;

import com.bratevel.common.util.AppPrefs;

final class NightModeClickListener implements View.OnClickListener {
	final ReaderMorePanel panel;

	NightModeClickListener(ReaderMorePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		boolean oldValue = AppPrefs.isReadModel(v.getContext());
		AppPrefs.setReadModel(v.getContext(), !oldValue);
		panel.updateNightMode();
	}
}
