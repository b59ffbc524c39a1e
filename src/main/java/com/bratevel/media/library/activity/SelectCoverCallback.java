/*
 * Final step of the recording flow: after a cover is chosen, bindData wraps the SelectedMedia into
 * a one-item MediaStore2.selectedList, opens the send page and finishes VideoActivity. initData
 * just closes the activity, and onAttach refreshes the host reference. SendFragmentCallback's
 * video submit later uploads that item's coverPath and videoPath.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.fragment.CaptureSelectCoverFragment;
import com.bratevel.media.store.MediaStore2;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverCallback extends CaptureSelectCoverFragment {
	VideoActivity videoActivity;

	public SelectCoverCallback() {
	}

	SelectCoverCallback(VideoActivity videoActivity) {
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

	// 返回数据选择封面后
	@Override
	public void bindData(Object obj) {
		SelectedMedia bean = (SelectedMedia) obj;
		List<SelectedMedia> mls = new ArrayList<SelectedMedia>();
		mls.add(bean);
		MediaStore2.selectedList = mls;
		ActivityNavigator.openSend(videoActivity);
		videoActivity.finish();
	}
}
