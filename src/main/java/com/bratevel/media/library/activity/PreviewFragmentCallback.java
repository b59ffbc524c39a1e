package com.bratevel.media.library.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bratevel.media.fragment.PreviewFragment;

public class PreviewFragmentCallback extends PreviewFragment {
	final PreviewPicActivity activity3;

	PreviewFragmentCallback(PreviewPicActivity previewPicActivity) {
		activity3 = previewPicActivity;
	}

	@Override
	public void initData() {
		activity3.finish();
	}

	/**
	 * Any bound data confirms the preview. OK is set only when a path was given; otherwise the
	 * page closes as cancelled.
	 */
	@Override
	public void bindData(Object obj) {
		if (!TextUtils.isEmpty(activity3.picDir)) {
			activity3.setResult(Activity.RESULT_OK);
		}
		activity3.finish();
	}
}
