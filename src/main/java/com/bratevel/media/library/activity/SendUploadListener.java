/*
 * Receives OssUploader's callbacks for one submit. Progress and per-file events are only logged,
 * and onAllUploaded decides whether to publish or report a failure. count, type and text come from
 * SendFragmentCallback.submit.
 */
package com.bratevel.media.library.activity;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.upload.UploadCallback;

import java.util.List;

final class SendUploadListener implements UploadCallback {
	final int count;
	final int type;
	final String text;
	final SendActivity activity;

	SendUploadListener(SendActivity sendActivity, int count, int type, String text) {
		activity = sendActivity;
		this.count = count;
		this.type = type;
		this.text = text;
	}

	@Override
	public final void onProgress(String fileName, int progress) {
		LogUtil.debug("PutObject", fileName + "   " + progress);
	}

	@Override
	public final void onFileUploaded(String fileName, String filePath) {
		LogUtil.debug("PutObject", fileName + "   " + filePath);
	}

	@Override
	public final void onAllUploaded(List<String> results) {
		// Fewer results than queued files means at least one upload did not succeed.
		if (results.size() == count) {
			switch (type) {
			case 1:
				activity.sendPost(text, type, results);
				break;
			case 2:
				String firstPath = results.get(0);
				String secPath = results.get(1);
				results.clear();
				// sendPost expects the image first: [v.mp4, c.jpg] becomes [c.jpg, v.mp4], while
				// [c.png, v.mp4] keeps its order. The list is rewritten in place.
				if (firstPath.endsWith("jpg") || firstPath.endsWith("png")) {
					results.add(firstPath);
					results.add(secPath);
				} else {
					results.add(secPath);
					results.add(firstPath);
				}
				activity.sendPost(text, type, results);
				break;
			}

		} else {
			// 上传出现一个或多个未能成功，告知用户
			activity.runOnUiThread(new ShowFailureTask(this));
		}
	}

}
