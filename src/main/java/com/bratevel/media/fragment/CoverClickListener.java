/*
 * Handles the cover selection screen's buttons: cancel resets the fragment through initData and
 * send confirms the chosen cover; other views are ignored.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class CoverClickListener implements View.OnClickListener {
	final CaptureSelectCoverFragment fragment;

	CoverClickListener(CaptureSelectCoverFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.tvCoverCancel) {
            fragment.initData();
		} else if (id == ViewIds.tvCoverSend) {
            fragment.confirmCover();
		}
	}
}
