package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.media.fragment.GalleryPicFragment;

/**
 * Routes fragment events to GalleryActivity: initData closes the page, and bindData passes the
 * selection on.
 */
public class GalleryFragmentCallback extends GalleryPicFragment {
	GalleryActivity activity2;

	public GalleryFragmentCallback() {
	}

	GalleryFragmentCallback(GalleryActivity galleryActivity) {
		activity2 = galleryActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		activity2 = (GalleryActivity) a;
	}

	@Override
	public void initData() {
		activity2.finish();
	}

	@Override
	public void bindData(Object obj) {
		activity2.onMediaLoaded(obj);
	}

	/**
	 * Opens the camera with request 999, which onActivityResult turns into a one-photo selection.
	 */
	@Override
	public void onPicSelected() {
		Intent intent = new Intent(activity2, com.bratevel.media.library.activity.TakePicNewActivity.class);
		intent.putExtra("tpicdir", activity2.picDir);
		activity2.startActivityForResult(intent, 999);
	}
}
