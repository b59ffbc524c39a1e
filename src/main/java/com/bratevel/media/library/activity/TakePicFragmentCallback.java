/*
 * Links the camera fragment to TakePicNewActivity: closing finishes the activity, and a shot opens
 * PreviewPicActivity with request code 100. onAttach refreshes the host reference.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.media.fragment.TakePicFragment;

public class TakePicFragmentCallback extends TakePicFragment {
	TakePicNewActivity takePicActivity;

	public TakePicFragmentCallback() {
	}

	TakePicFragmentCallback(TakePicNewActivity takePicNewActivity) {
		takePicActivity = takePicNewActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		takePicActivity = (TakePicNewActivity) a;
	}

	@Override
	public void initData() {
		takePicActivity.finish();
	}

	@Override
	public void bindData(Object obj) {
		// The path is kept on the activity because its onActivityResult returns it once the
		// preview is accepted.
		takePicActivity.capturedPath = (String) obj;
		Intent intent = new Intent(takePicActivity, PreviewPicActivity.class);
		intent.putExtra("tpicdir", takePicActivity.capturedPath);
		takePicActivity.startActivityForResult(intent, 100);
	}
}
