/*
 * Toggles one video's selection on tap, keyed by its grid position, records the most recently
 * selected position in selectedPos and refreshes the shown count.
 */
package com.bratevel.media.fragment;

import android.view.View;

final class GalleryVideoItemClickListener implements View.OnClickListener {
	
	final GalleryVideoAdapter adapter;
	final int position;
	final GalleryVideoHolder holder;
	
	GalleryVideoItemClickListener(GalleryVideoAdapter adapter, int position, GalleryVideoHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.fragment.selectMap.get(position) != null) {
			holder.checkLeft.setVisibility(8);
			holder.checkMiddle.setVisibility(8);
			adapter.fragment.selectMap.remove(position);
			// Deselecting resets selectedPos to -1.
			adapter.fragment.selectedPos = -1;
		} else if (adapter.fragment.selectMap.size() < adapter.fragment.maxCount) {
			holder.checkLeft.setVisibility(0);
			holder.checkMiddle.setVisibility(0);
			holder.checkLeft.getBackground().setAlpha(100);
			adapter.fragment.selectMap.put(position, adapter.getItemAt(position));
			adapter.fragment.selectedPos = position;
		} else GalleryVideoFragment.showToast(adapter.fragment, "不可以超过" + adapter.fragment.maxCount + "张");
		
		adapter.fragment.updateCount(adapter.fragment.selectMap.size(), adapter.fragment.maxCount);
	}
}
