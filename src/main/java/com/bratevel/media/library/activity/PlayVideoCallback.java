/*
 * Playback step of the recording flow in VideoActivity: initData closes the activity, and bindData
 * moves on to cover selection. onAttach refreshes the host reference.
 */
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
		// obj is taken as the recorded video's path; it and the activity's image directory become
		// the "tgvideofile" and "imgpath" arguments of the cover fragment that replaces this one.
		CaptureSelectCoverFragment coverFragment = new SelectCoverCallback(videoActivity);
		Bundle args = new Bundle();
		args.putString("imgpath", videoActivity.imgPath);
		args.putString("tgvideofile", (String) obj);
		coverFragment.setArguments(args);
		videoActivity.showFragment(coverFragment);
	}

}
