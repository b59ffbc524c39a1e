/*
 * A PopupWindow whose dismiss is passed to a DismissListener so its owner can animate first;
 * dismissWindow is the direct route that closes it.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissablePopupWindow extends PopupWindow {

	public DismissListener listener;

	public DismissablePopupWindow(View anchor) {
		// The given view becomes the content, sized -1 by -1 (match parent) and focusable.
		super(anchor, -1, -1, true);
	}
	
	public final void dismissWindow() {
		super.dismiss();
	}

	@Override
	public final void dismiss() {
		if (listener == null) {
		} else {
			listener.onDismiss();
		}
	}
}
