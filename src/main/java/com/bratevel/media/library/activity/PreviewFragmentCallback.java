/*
 * Connects the photo preview fragment to PreviewPicActivity, closing the page on both initData and
 * bindData.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bratevel.media.fragment.PreviewFragment;

public class PreviewFragmentCallback extends PreviewFragment {
	final PreviewPicActivity previewActivity;

	PreviewFragmentCallback(PreviewPicActivity previewPicActivity) {
		previewActivity = previewPicActivity;
	}

	public PreviewFragmentCallback() {
		previewActivity = null;
	}

	/**
	 * The no-arg constructor leaves previewActivity null, so the host then comes from
	 * getActivity().
	 */
	private PreviewPicActivity host() {
		return previewActivity != null ? previewActivity : (PreviewPicActivity) getActivity();
	}

	@Override
	public void initData() {
		host().finish();
	}

	@Override
	public void bindData(Object obj) {
		// RESULT_OK is set only when a path came in, and TakePicNewActivity returns the photo only
		// on RESULT_OK.
		if (!TextUtils.isEmpty(host().picDir)) {
			host().setResult(Activity.RESULT_OK);
		}
		host().finish();
	}
}
