/*
 * Handles the picture filter screen's buttons: back resets the fragment through initData and next
 * sends the picture through sendPicture; other views are ignored.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class PictureFilterClickListener implements View.OnClickListener {
	final PictureFilterFragment fragment;

	PictureFilterClickListener(PictureFilterFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.tvBtnBack) {
            fragment.initData();
		} else if (id == ViewIds.tvBtnNext) {
            fragment.sendPicture();
		}
	}
}
