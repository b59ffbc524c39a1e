package com.bratevel.media.fragment;

import android.view.View;

final class SendAddClickListener implements View.OnClickListener {
	final SendAdapter adapter;

	SendAddClickListener(SendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// items counts the add cell, hence the +1. With 4 images plus the add cell, 6 - 5 + 1 = 2
		// more may be picked.
		int count = 6 - this.adapter.items.size() + 1;
		this.adapter.fragment.launchPicker(count, this.adapter.fragment.mode);
	}

}
