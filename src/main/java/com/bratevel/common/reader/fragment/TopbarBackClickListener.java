package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * Back arrow of the top bar: same as the fragment's own back handling.
 */
final class TopbarBackClickListener implements View.OnClickListener {
	final BaseNewFragment fragment;

	TopbarBackClickListener(BaseNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.clickBack();
	}
}
