package com.bratevel.media.library.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bratevel.media.fragment.PreviewFragment;

public class PreviewFragmentCallback extends PreviewFragment {
	final PreviewPicActivity activity3;

	PreviewFragmentCallback(PreviewPicActivity previewPicActivity) {
		activity3 = previewPicActivity;
	}

	public PreviewFragmentCallback() {
		activity3 = null;
	}

	private PreviewPicActivity host() {
		return activity3 != null ? activity3 : (PreviewPicActivity) getActivity();
	}

	@Override
	public void initData() {
		host().finish();
	}

	/**
	 * Any bound data confirms the preview. OK is set only when a path was given; otherwise the
	 * page closes as cancelled.
	 */
	@Override
	public void bindData(Object obj) {
		if (!TextUtils.isEmpty(host().picDir)) {
			host().setResult(Activity.RESULT_OK);
		}
		host().finish();
	}
}
