/*
 * Forwards OSS upload progress for one local file to the UploadCallback as a whole percentage.
 */
package com.bratevel.common.upload;

import android.util.Log;

final class ProgressListener implements com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> {
	final OssUploader uploader;
	final UploadCallback callback;
	final String fileName;

	ProgressListener(OssUploader uploader, UploadCallback callback,
			String fileName) {
		this.uploader = uploader;
		this.callback = callback;
		this.fileName = fileName;
	}

	@Override
	public final void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
		Log.d("PutObject", "currentSize: " + currentSize + " totalSize: "
				+ totalSize);
		// Float math avoids integer truncation, so 512 of 2048 gives 25. A totalSize of 0 gives
		// NaN, which casts to 0, or infinity, which casts to Integer.MAX_VALUE.
		int progress = (int) (100 * ((float) currentSize / (totalSize * 1.0f)));
		callback.onProgress(fileName, progress);
	}
}
