/*
 * Handles the local video picker inside VideoActivity: closing it finishes the activity, and
 * choosing a video replaces MediaStore2.selectedList with a one-item list, opens the send page and
 * finishes VideoActivity. bindData expects a SelectedMedia; anything else fails the cast. onAttach
 * refreshes the host so the no-arg constructor also works.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.fragment.GalleryVideoFragment;
import com.bratevel.media.store.MediaStore2;

import java.util.ArrayList;
import java.util.List;

public class GalleryVideoCallback extends GalleryVideoFragment {
	VideoActivity videoActivity;

	public GalleryVideoCallback() {
	}

	GalleryVideoCallback(VideoActivity videoActivity) {
		this.videoActivity = videoActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		videoActivity = (VideoActivity) a;
	}

	@Override
	public void initData() {
		videoActivity.finish();
	}

	@Override
	public void bindData(Object obj) {
		SelectedMedia bean = (SelectedMedia) obj;
		List<SelectedMedia> mList = new ArrayList<SelectedMedia>();
		mList.add(bean);
		MediaStore2.selectedList = mList;
		ActivityNavigator.openSend(videoActivity);
		videoActivity.finish();
	}
}
