/*
 * Drives recording from touches on the record control: down calls onRecordPressed and up calls
 * onRecordReleased, both gated on the fragment's recording flag, while moves are only logged.
 */
package com.bratevel.media.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class CaptureRecordTouchListener implements View.OnTouchListener {
	final CaptureRecordVideoFragment fragment;

	CaptureRecordTouchListener(CaptureRecordVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			Log.e("onTouch", "ACTION_DOWN");
			if(!fragment.recording)
			{
				CaptureRecordVideoFragment.onRecordPressed(fragment);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			Log.e("onTouch", "ACTION_MOVE");
			break;
		}
		case MotionEvent.ACTION_UP: {
			Log.e("onTouch", "ACTION_UP");
			// Up calls onRecordReleased only while recording is false.
			if(!fragment.recording)
			{
				CaptureRecordVideoFragment.onRecordReleased(fragment);
			}
			break;
		}
		}
		// Returning true, down included, keeps the later move and up events of the same gesture
		// coming to this listener.
		return true;
	}
}
