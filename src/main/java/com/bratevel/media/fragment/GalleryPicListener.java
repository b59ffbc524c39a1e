/*
 * Receives the folder picker's callbacks: choosing a folder loads its images into the grid, using
 * the given index as the adapter mode and the folder title as the screen title. Both callbacks
 * turn the select-all icon back on.
 */
package com.bratevel.media.fragment;

import com.bratevel.media.bean.ImageGroup;
import com.bratevel.media.popup.ItemPickerListener;

final class GalleryPicListener implements ItemPickerListener {
	
	final GalleryPicFragment fragment;
	
	GalleryPicListener(GalleryPicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismiss() {
		fragment.setSelectAllIcon(true);
	}
	
	@Override
	public final void onItemSelected(ImageGroup group, int selectedIndex) {
		fragment.adapter.setData(group.items, selectedIndex);
		fragment.setTitle(group.title);
		fragment.setSelectAllIcon(true);
	}
}
