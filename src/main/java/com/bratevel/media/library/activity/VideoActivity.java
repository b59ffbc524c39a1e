/*
 * Hosts the video flow in one container: recording, then either playback and cover selection or
 * the local video picker, each swapped in by showFragment. The directory fields are set in
 * onCreate before the first fragment is shown. The callback fragments read them when building the
 * next step's arguments.
 */
package com.bratevel.media.library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratevel.common.util.AppUtils;
import com.bratevel.media.fragment.CaptureRecordVideoFragment;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 视频录制页面
 * 
 */
public class VideoActivity extends FragmentActivity {

	/**
	 * Replaces whatever occupies the container; commitAllowingStateLoss still commits after state
	 * is saved, but that change can be lost on restore.
	 */
	final void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.main_content_layout, fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public String tempVideoDir = null;
	public String targetVideoDir = null;
	public String imgPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_main);
		// These must be set before the record fragment is built, because its arguments and later
		// steps read them.
		tempVideoDir = AppUtils.getTempVideoDir();
		targetVideoDir = AppUtils.getVideoDir();
		imgPath = AppUtils.getVideoImageDir();
		if (recordFragment == null) {
			recordFragment = new RecordVideoCallback(this);
			Bundle data1 = new Bundle();
			data1.putString("tempvideodir", tempVideoDir);
			recordFragment.setArguments(data1);
		}
		showFragment(recordFragment);
	}

	/** 视频录制界面 */
	private CaptureRecordVideoFragment recordFragment;
}
