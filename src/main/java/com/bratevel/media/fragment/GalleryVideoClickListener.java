/*
 * Routes the video picker's back and confirm button clicks to the fragment by view id; any other
 * view id does nothing.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class GalleryVideoClickListener implements View.OnClickListener {
	
	final GalleryVideoFragment fragment;
	
	GalleryVideoClickListener(GalleryVideoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if (id == ViewIds.backButton) fragment.initData();
		else if (id == ViewIds.confirmButton) fragment.confirmSelection();
	}
}
