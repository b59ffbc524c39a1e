package com.bratevel.media.library.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratevel.media.fragment.CapturePlayVideoFragment;
import com.bratevel.media.fragment.CaptureSelectCoverFragment;

public class PlayVideoCallback extends CapturePlayVideoFragment {
	VideoActivity videoActivity;

	public PlayVideoCallback() {
	}

	PlayVideoCallback(VideoActivity videoActivity) {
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

	// 返回数据为选取封面的页面
	@Override
	public void bindData(Object obj) {
		CaptureSelectCoverFragment comfirmFragment = new SelectCoverCallback(videoActivity);
		Bundle data2 = new Bundle();
		data2.putString("imgpath", videoActivity.imgPath);
		// obj is the video file path from the play step. The cover step gets it together with the
		// image directory.
		data2.putString("tgvideofile", (String) obj);
		comfirmFragment.setArguments(data2);
		videoActivity.showFragment(comfirmFragment);
	}

}
