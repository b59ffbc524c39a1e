/*
 * Recording step that opens VideoActivity: initData closes the activity, bindData leads to the
 * playback fragment, and onRecordStopped switches to the local video picker. Each step replaces
 * this fragment through VideoActivity.showFragment and passes on directories that VideoActivity
 * computed in onCreate.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.media.fragment.CapturePlayVideoFragment;
import com.bratevel.media.fragment.CaptureRecordVideoFragment;
import com.bratevel.media.fragment.GalleryVideoFragment;

public class RecordVideoCallback extends CaptureRecordVideoFragment {
	VideoActivity videoActivity;

	public RecordVideoCallback() {
	}

	RecordVideoCallback(VideoActivity videoActivity) {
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

	// 返回数据为播放的页面
	@Override
	public void bindData(Object obj) {
		// obj is not read; the playback fragment only gets the temporary and target video
		// directories.
		CapturePlayVideoFragment videoFragment = new PlayVideoCallback(videoActivity);
		Bundle args = new Bundle();
		args.putString("tempvideodir", videoActivity.tempVideoDir);
		args.putString("targetvideodir", videoActivity.targetVideoDir);
		videoFragment.setArguments(args);
		videoActivity.showFragment(videoFragment);
	}

	// 打开本地视频选择页面
	@Override
	public void onRecordStopped() {
		GalleryVideoFragment selectVideoFragment = new GalleryVideoCallback(videoActivity);
		Bundle args = new Bundle();
		args.putString("imgpath", videoActivity.imgPath);
		selectVideoFragment.setArguments(args);
		// The same theme color goes to both the picker background and the status bar.
		selectVideoFragment.setBackgroundColor(AppUtils.getThemeColor(videoActivity));
		StatusBarUtils.setStatusBarColor2(videoActivity, AppUtils.getThemeColor(videoActivity));
		videoActivity.showFragment(selectVideoFragment);
	}
}
