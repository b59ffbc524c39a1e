/*
 * Hosts the photo picker fragment and turns a finished selection, from the gallery or from a fresh
 * camera shot, into the shared MediaStore2 list. It then runs CompressImagesTask behind a loading
 * dialog. GalleryHandler receives the task's completion message, closes the dialog, and either
 * returns RESULT_OK or opens the send page, depending on the requestCode read in onCreate.
 */
package com.bratevel.media.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bratevel.common.reader.BaseFActivity;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.fragment.GalleryPicFragment;
import com.bratevel.media.store.MediaStore2;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片显示页面
 */
public class GalleryActivity extends BaseFActivity {

	private GalleryPicFragment picFragment;
	public String picDir;
	/**
	 * Stays -1 unless the starter passed a "requestCode" extra; -1 makes GalleryHandler open the
	 * send page instead of returning a result.
	 */
	int requestCode = -1;
	LoadingDialog loading;
	private int maxSize = 0;

	/**
	 * 图片选择完成回调
	 * 
	 * @param obj
	 */
	final void onMediaLoaded(Object obj) {
		// The list must be set before the task starts, because CompressImagesTask reads and
		// rewrites it.
		MediaStore2.selectedList = (List<SelectedMedia>) obj;
		loading.show();
		TaskExecutor.execute(new CompressImagesTask(this));
	}

	Handler handler = new GalleryHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Here requestCode is the parameter, not the field; 999 is the code
		// GalleryFragmentCallback uses to start TakePicNewActivity.
		if (requestCode == 999 && intent != null) {
			String path = intent.getStringExtra("tpicdir");
			if (!TextUtils.isEmpty(path)) {
				List<SelectedMedia> obj = new ArrayList<SelectedMedia>();
				SelectedMedia bean = new SelectedMedia();
				bean.type = 1;
				bean.imagePath = path;
				obj.add(bean);
				onMediaLoaded(obj);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_main);
		StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
		loading = new LoadingDialog(this);
		picDir = AppUtils.getTakeImageDir();
		requestCode = getIntent().getIntExtra("requestCode", -1);
		// Caps how many pictures the fragment allows; defaults to 6 when the extra is absent.
		maxSize = getIntent().getIntExtra("maxSize", 6);
		if (picFragment == null) {
			picFragment = new GalleryFragmentCallback(this);
		}
		picFragment.setMaxCount(maxSize);
		picFragment.setBackgroundColor(AppUtils.getThemeColor(this));
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.main_content_layout, picFragment);
		ft.commitAllowingStateLoss();
	}
}
