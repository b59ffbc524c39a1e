/*
 * Routes clicks on the picture picker's back, confirm and album buttons to the fragment by view
 * id; the album button opens the folder list and switches the select-all icon off, and any other
 * view id does nothing.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class GalleryPicClickListener implements View.OnClickListener {
	
	final GalleryPicFragment fragment;
	
	GalleryPicClickListener(GalleryPicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if (id == ViewIds.backButton) fragment.initData();
		else if (id == ViewIds.confirmButton) fragment.submitSelection();
		else if (id == ViewIds.albumButton) {
			fragment.showSelectLayout();
			fragment.setSelectAllIcon(false);
		}
	}
}
