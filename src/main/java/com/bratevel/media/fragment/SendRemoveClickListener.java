/*
 * Removes one item from the adapter's list and from the fragment's list at the same index. When
 * the two sizes then match, the add cell was absent, as with 6 items, so it is appended again.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.media.bean.SelectedMedia;

final class SendRemoveClickListener implements View.OnClickListener {
	final SendAdapter adapter;
	final int position;

	SendRemoveClickListener(SendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.items.remove(position);
		adapter.fragment.selectedItems.remove(position);
		if (adapter.fragment.selectedItems.size() == adapter.items.size()) {
			SelectedMedia addcover = new SelectedMedia();
			addcover.type = -1;
			adapter.items.add(addcover);
		}
		adapter.notifyDataSetChanged();
	}
}
