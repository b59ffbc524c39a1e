/*
 * Maps taps on the recording screen's buttons to fragment calls: cancel resets through initData,
 * start calls the static onRecordTouchMove, and send finishes through onRecordStopped.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class CaptureRecordClickListener implements View.OnClickListener {
    final CaptureRecordVideoFragment fragment;

    CaptureRecordClickListener(CaptureRecordVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The gate reads the recorder's recording flag, not the fragment's own recording field that
     * CaptureRecordTouchListener checks.
     */
    @Override
    public final void onClick(View view) {
        // All buttons are ignored while the recorder is recording.
        if (!fragment.recorder.recording) {
            int id = view.getId();
            if (id == ViewIds.tvRecordCancel) {
                fragment.initData();
            } else if (id == ViewIds.tvRecordStart) {
                CaptureRecordVideoFragment.onRecordTouchMove();
            } else if (id == ViewIds.tvRecordSend) {
                fragment.onRecordStopped();
            }
        }
    }
}
