/*
 * Routes taps on the playback screen's buttons to the fragment: cancel pauses and resets, start
 * toggles playback by the playing flag, and send hands videoPath on.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class CapturePlayClickListener implements View.OnClickListener {
	final CapturePlayVideoFragment fragment;

	CapturePlayClickListener(CapturePlayVideoFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.tvPlayCancel) {
            CapturePlayVideoFragment.pauseVideo(fragment);
            fragment.initData();
		} else if (id == ViewIds.tvPlayStart) {
            if (fragment.playing) {
                CapturePlayVideoFragment.pauseVideo(fragment);
            } else {
                CapturePlayVideoFragment.playVideo(fragment);
            }
		} else if (id == ViewIds.tvPlaySend) {
            // videoPath is set by VideoThumbnailTask once the clips are merged, and may be null.
            fragment.bindData(fragment.videoPath);
		}
	}
}
