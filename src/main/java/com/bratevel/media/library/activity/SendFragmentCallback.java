/*
 * Implements the publish fragment's actions for SendActivity. launchPicker starts the video flow
 * or the photo picker. submit either posts plain text right away on TaskExecutor, or queues local
 * files for upload and lets SendUploadListener call SendActivity.sendPost once the uploader
 * reports back. The loading dialog shown here is closed by PublishResultTask or ShowFailureTask.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.fragment.SendFragment;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendFragmentCallback extends SendFragment {
	SendActivity sendActivity;

	public SendFragmentCallback() {
	}

	SendFragmentCallback(SendActivity sendActivity) {
		this.sendActivity = sendActivity;
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		sendActivity = (SendActivity) a;
	}

	@Override
	public void initData() {
		sendActivity.finish();
	}

	@Override
	public void launchPicker(int mediaLimit, int type) {
		if (type == 2) {
			ActivityNavigator.openVideo(activity);
		} else {
			// 选择照片
			Intent intent = new Intent(activity, GalleryActivity.class);
			// Passing a requestCode makes GalleryHandler return RESULT_OK instead of opening
			// another send page; maxSize caps the selection at mediaLimit.
			intent.putExtra("requestCode", 1);
			intent.putExtra("maxSize", mediaLimit);
			activity.startActivityForResult(intent, 1);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void submit(String text, Object obj, int type) {
		// Empty text is rejected only for text posts (type 3), so media posts may have no text;
		// text must not be null.
		if (text.trim().length() == 0 && type == 3) {
			AppUtils.showToast(sendActivity.getApplicationContext(), "请输入评论内容");
			return;
		}

		List<SelectedMedia> mList = (ArrayList<SelectedMedia>) obj;

		if (!AppUtils.isNetworkConnected(sendActivity)) {
			AppUtils.showToastByResId(sendActivity, R.string.tip_no_net);
			return;
		}

		if (type == 3) {
			// 纯文本可直接发表
			sendActivity.loading.show();
			RequestBuilder builder = new RequestBuilder(sendActivity);
			Map<String, Object> map = builder.buildCommentPostParams(sendActivity, text, "", AppPrefs.getAccountId(sendActivity), type, AppState.currentPath, sendActivity.mediaLimit);
			String postParam = builder.serialize(map);
			TaskExecutor.execute(new SendRequestTask(sendActivity, postParam));
		} else {
			// An empty selection returns silently, with no toast and no dialog.
			if (mList == null || mList.isEmpty()) {
				return;
			}
			// 必须先上传资源
			final List<String> uploadPaths = new ArrayList<String>();
			switch (type) {
			case 1:
				for (SelectedMedia sm : mList) {
					uploadPaths.add(sm.imagePath);
				}
				break;
			case 2:
				// Only the first item is read for a video post, and its cover is queued before its
				// video.
				SelectedMedia sm = mList.get(0);
				uploadPaths.add(sm.coverPath);
				uploadPaths.add(sm.videoPath);
				break;
			default:
				sendActivity.sendPost(text, type, null);
				break;
			}
			sendActivity.loading.show();
			int count = uploadPaths.size();
			// count lets the listener check that every file came back; for example, three images
			// give a count of 3.
			sendActivity.uploader.uploadFiles(uploadPaths, new SendUploadListener(sendActivity, count, type, text));
		}
	}
}
