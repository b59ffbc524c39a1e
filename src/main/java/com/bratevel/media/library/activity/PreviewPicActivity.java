/*
 * Full-screen page that shows a just-taken photo through PreviewFragmentCallback and reports
 * whether it was accepted.
 */
package com.bratevel.media.library.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.bratevel.media.fragment.PreviewFragment;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 图片预览页面
 * 
 */
public class PreviewPicActivity extends FragmentActivity {

	String picDir = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen is only requested from API level 19 up.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Despite the key, this extra holds the photo file path sent by TakePicFragmentCallback;
		// it is passed on as "tpicfile" and checked again in the callback's bindData.
		picDir = getIntent().getStringExtra("tpicdir");
		setContentView(R.layout.activity_media_main);
		String filePath = picDir;
		PreviewFragment fragment = new PreviewFragmentCallback(this);
		Bundle bData = new Bundle();
		bData.putString("tpicfile", filePath);
		fragment.setArguments(bData);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.main_content_layout, fragment);
		ft.commitAllowingStateLoss();
	}
}
