package com.bratevel.common.upload;

import android.util.Log;

import com.a.a.a.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UploadResultListener implements com.a.a.a.a.a.a_2 {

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
	public final void a() {
		Log.d("PutObject", "UploadSuccess");
		callback.onFileUploaded(fileName, uploader.imageHost + remotePath);
		uploadedUrls.add(uploader.imageHost + remotePath);
		onItemFinished();
	}

	@Override
	public final void a(com.a.a.a.a.b_2 clientExcepion, e_2 serviceException) {
		if (clientExcepion != null) {
			clientExcepion.printStackTrace();
		}
		if (serviceException != null) {
			Log.e("ErrorCode", serviceException.b());
			Log.e("RequestId", serviceException.c());
			Log.e("HostId", serviceException.d());
			Log.e("RawMessage", serviceException.e());
		}
		onItemFinished();
	}
}
