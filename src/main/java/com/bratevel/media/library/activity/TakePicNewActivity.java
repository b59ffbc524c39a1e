/*
 * Camera page started by GalleryFragmentCallback with request 999. It shows
 * TakePicFragmentCallback and sends each shot to PreviewPicActivity. Once a preview is accepted,
 * it returns the photo path to the caller under "tpicdir".
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.bratevel.media.fragment.TakePicFragment;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 拍照页面
 */
public class TakePicNewActivity extends FragmentActivity {

	/**
	 * The directory photos are taken into, as sent by GalleryActivity; it is handed to the
	 * fragment under the same key.
	 */
	public String picDir;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled preview or any other request leaves this page open with the camera fragment.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {// 预览页面返回的结果
			Intent intent = new Intent();
			intent.putExtra("tpicdir", capturedPath);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	String capturedPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen and a translucent navigation bar are only requested from API level 19 up.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		picDir = getIntent().getStringExtra("tpicdir");
		setContentView(R.layout.activity_media_main);
		String filePath = picDir;
		TakePicFragment fragment = new TakePicFragmentCallback(this);
		Bundle bData = new Bundle();
		bData.putString("tpicdir", filePath);
		fragment.setArguments(bData);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.main_content_layout, fragment);
		ft.commitAllowingStateLoss();
	}

}
