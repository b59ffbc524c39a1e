/*
 * Handles taps on the panel's three font-size buttons. It unhighlights the previous button,
 * highlights the tapped one, and sets the size and index. It then notifies the listener, closes
 * the panel and saves both values to preferences.
 */
package com.bratevel.common.popup;

import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyTextView2;

final class FontSizeClickListener implements View.OnClickListener {
	final ReaderMorePanel panel;

	FontSizeClickListener(ReaderMorePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the size that is already selected does nothing, so no notification, dismissal or
		// save happens.
		if (v.getId() != panel.selectedFontId) {
			switch (panel.selectedFontId) {
			case R.id.pw_font_small_tv:
				panel.updateFontView(panel.smallFontView, false);
				break;
			case R.id.pw_font_normal_tv:
				panel.updateFontView(panel.normalFontView, false);
				break;
			case R.id.pw_font_big_tv:
				panel.updateFontView(panel.bigFontView, false);
				break;
			default:
				break;
			}

			switch (v.getId()) {
			case R.id.pw_font_small_tv:
				// Indexes 0, 1 and 2 stand for the small, normal and big buttons, matching the
				// constructor's restore switch.
				panel.fontSize = AppUtils.floatToInt(16f);
				panel.fontIndex = 0;
				panel.updateFontView((MyTextView2) v, true);
				break;
			case R.id.pw_font_normal_tv:
				panel.fontSize = AppUtils.floatToInt(18f);
				panel.fontIndex = 1;
				panel.updateFontView((MyTextView2) v, true);
				break;
			case R.id.pw_font_big_tv:
				panel.fontSize = AppUtils.floatToInt(20f);
				panel.fontIndex = 2;
				panel.updateFontView((MyTextView2) v, true);
				break;
			default:
				break;
			}
			panel.notifyFontSize(panel.fontSize);
			// The new id is recorded after notifying, so the next tap is compared against this
			// button.
			panel.selectedFontId = v.getId();

			panel.dismiss();

			// These saves run after the sheet is dismissed. The constructor reads the index back
			// to choose the highlighted button.
			AppPrefs.setFontSize(v.getContext(), panel.fontSize);
			AppPrefs.setFontId(v.getContext(), panel.fontIndex);
		}
	}
}
