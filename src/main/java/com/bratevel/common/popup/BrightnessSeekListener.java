/*
 * Turns the user's drags on the brightness bar into a progress clamped to 8..98 and that progress
 * as a fraction of the bar's maximum, and passes both to the panel.
 */
package com.bratevel.common.popup;

import android.widget.SeekBar;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderMorePanel panel;

	BrightnessSeekListener(ReaderMorePanel panel) {
		this.panel = panel;
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made in code, such as the panel's initial setProgress, are ignored, so only
		// touches notify the panel.
		if (fromUser) {
			if (progress < 8) {
				progress = 8;
			} else if (progress > 98) {
				progress = 98;
			}
			// With a bar maximum of 100, a drag to 3 is raised to 8 and gives 0.08, and a drag to
			// 100 is lowered to 98 and gives 0.98.
			float value = (float) progress / (float) (seekBar.getMax() * 1.0F);
			panel.notifyBrightness(progress, value);
		}
	}
}
