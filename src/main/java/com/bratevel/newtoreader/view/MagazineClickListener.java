package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * Passes a click on the magazine card on to the listener set on the card.
 */
final class MagazineClickListener implements View.OnClickListener {
	final MyMagazineBottomLayout layout;

	MagazineClickListener(MyMagazineBottomLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.listener != null) {
			layout.listener.onClick(v);
		}
	}
}
