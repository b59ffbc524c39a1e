package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.media.fragment.TakePicFragment;

public class TakePicFragmentCallback extends TakePicFragment {
	TakePicNewActivity activity5;

	public TakePicFragmentCallback() {
	}

	TakePicFragmentCallback(TakePicNewActivity takePicNewActivity) {
		activity5 = takePicNewActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		activity5 = (TakePicNewActivity) a;
	}

	@Override
	public void initData() {
		activity5.finish();
	}

	@Override
	public void bindData(Object obj) {
		// The path is kept on the activity so it can be returned once the preview (request 100)
		// confirms it.
		activity5.capturedPath = (String) obj;
		Intent intent = new Intent(activity5, PreviewPicActivity.class);
		intent.putExtra("tpicdir", activity5.capturedPath);
		activity5.startActivityForResult(intent, 100);
	}
}
