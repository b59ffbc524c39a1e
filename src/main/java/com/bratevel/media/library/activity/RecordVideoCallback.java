package com.bratevel.media.library.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.media.fragment.CapturePlayVideoFragment;
import com.bratevel.media.fragment.CaptureRecordVideoFragment;
import com.bratevel.media.fragment.GalleryVideoFragment;

public class RecordVideoCallback extends CaptureRecordVideoFragment {
	VideoActivity activity6;

	public RecordVideoCallback() {
	}

	RecordVideoCallback(VideoActivity videoActivity) {
		activity6 = videoActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		activity6 = (VideoActivity) a;
	}

	@Override
	public void initData() {
		activity6.finish();
	}

	// 返回数据为播放的页面
	@Override
	public void bindData(Object obj) {
		// After recording, the play step receives both the temp and the target video directory.
		CapturePlayVideoFragment videoFragment = new PlayVideoCallback(activity6);
		Bundle data11 = new Bundle();
		data11.putString("tempvideodir", activity6.tempVideoDir);
		data11.putString("targetvideodir", activity6.targetVideoDir);
		videoFragment.setArguments(data11);
		activity6.showFragment(videoFragment);
	}

	// 打开本地视频选择页面
	@Override
	public void onRecordStopped() {
		GalleryVideoFragment selectVideoFragment = new GalleryVideoCallback(activity6);
		Bundle data1 = new Bundle();
		data1.putString("imgpath", activity6.imgPath);
		selectVideoFragment.setArguments(data1);
		selectVideoFragment.setBackgroundColor(AppUtils.getThemeColor(activity6));
		StatusBarUtils.setStatusBarColor2(activity6, AppUtils.getThemeColor(activity6));
		activity6.showFragment(selectVideoFragment);
	}
}
