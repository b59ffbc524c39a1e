package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * Passes the click on to the content layout's menu listener, which tells the views apart by id.
 */
final class ZanClickListener implements View.OnClickListener {
	final MyContentLinearLayout layout;

	ZanClickListener(MyContentLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.bottomClickListener != null) {
			layout.bottomClickListener.onClick(v);
		}
	}
}
