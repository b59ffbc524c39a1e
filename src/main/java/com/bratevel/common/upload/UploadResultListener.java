/*
 * Completion handler for one file of an OssUploader batch. Every listener in the batch shares the
 * pending-path map, the list of uploaded URLs and the list of all planned URLs. Success and
 * failure each remove this file's path, and whichever removal empties the map reports the batch.
 */
package com.bratevel.common.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UploadResultListener implements com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

	final OssUploader uploader;
	final UploadCallback callback;
	final String fileName;
	final String remotePath;
	final List uploadedUrls;
	final Map pendingFiles;
	final List allFiles;

	UploadResultListener(OssUploader uploader, UploadCallback callback,
			String fileName, String remotePath, List uploadedUrls, Map pending,
			List allFiles) {
		this.uploader = uploader;
		this.callback = callback;
		this.fileName = fileName;
		this.remotePath = remotePath;
		this.uploadedUrls = uploadedUrls;
		this.pendingFiles = pending;
		this.allFiles = allFiles;
	}

	/**
	 * Callers hold the pendingFiles lock. The result follows allFiles order and keeps only
	 * uploaded URLs; for example, with three files where the second fails, it holds the first and
	 * third.
	 */
	private void onItemFinished() {
		pendingFiles.remove(fileName);
		if (pendingFiles.isEmpty()) {
			List result = new ArrayList();
			for (Object url : allFiles) {
				if (uploadedUrls.contains((String) url)) {
					result.add((String) url);
				}
			}
			callback.onAllUploaded(result);
		}
	}

	@Override
	public final void onSuccess(PutObjectRequest request, PutObjectResult result) {
		Log.d("PutObject", "UploadSuccess");
		// This call runs before the lock is taken, so per-file reports may come from several OSS
		// threads at once.
		callback.onFileUploaded(fileName, uploader.imageHost + remotePath);
		// The batch's files finish on the OSS client's threads: its shared records change under one
		// lock, so the last file to finish reports the batch, once.
		synchronized (pendingFiles) {
			uploadedUrls.add(uploader.imageHost + remotePath);
			onItemFinished();
		}
	}

	@Override
	public final void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
		if (clientException != null) {
			clientException.printStackTrace();
		}
		if (serviceException != null) {
			Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
			Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
			Log.e("HostId", String.valueOf(serviceException.getHostId()));
			Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
		}
		// A failed file still counts as finished, so failures do not hold back the batch report.
		synchronized (pendingFiles) {
			onItemFinished();
		}
	}
}
