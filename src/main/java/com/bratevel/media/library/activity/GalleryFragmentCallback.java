/*
 * Adapts GalleryPicFragment's hooks to GalleryActivity: initData closes the page, bindData hands
 * the selection to onMediaLoaded, and onPicSelected starts the camera page with request code 999.
 * onAttach resets the host from the attached activity, so the public no-arg constructor still ends
 * up with a usable reference.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.media.fragment.GalleryPicFragment;

public class GalleryFragmentCallback extends GalleryPicFragment {
	GalleryActivity galleryActivity;

	public GalleryFragmentCallback() {
	}

	GalleryFragmentCallback(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		galleryActivity = (GalleryActivity) a;
	}

	@Override
	public void initData() {
		galleryActivity.finish();
	}

	@Override
	public void bindData(Object obj) {
		galleryActivity.onMediaLoaded(obj);
	}

	@Override
	public void onPicSelected() {
		Intent intent = new Intent(galleryActivity, com.bratevel.media.library.activity.TakePicNewActivity.class);
		intent.putExtra("tpicdir", galleryActivity.picDir);
		galleryActivity.startActivityForResult(intent, 999);
	}
}
