/*
 * Opens the reader when a catalogue row is tapped, passing the fragment's current magazine and the
 * tapped row position.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class MuluItemClickListener implements View.OnClickListener {

	private final int position;

	MuluItemClickListener(MuluAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.openReader(adapter.fragment.magazine, position);
	}

	final MuluAdapter adapter;
}
