/*
 * Retake resets the preview fragment through initData; any other view given this listener confirms
 * by passing the loaded picture path to bindData.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class PreviewClickListener implements View.OnClickListener {
	final PreviewFragment fragment;

	PreviewClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		if (view.getId() == ViewIds.tvRetake) {
            fragment.initData();
		} else {
            fragment.bindData(fragment.picturePath);
		}
	}
}
