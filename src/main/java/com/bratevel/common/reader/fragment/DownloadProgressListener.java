/*
 * Receives download callbacks and re-posts each one to the fragment's handler as a small Runnable
 * that updates the list adapter. State changes go through ProgressRunnable2, progress through
 * TextSizeRunnable and errors through MessageRunnable.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.download.DownloadCallback;

/**
 * 下载状态回调，转到主线程更新列表
 */
final class DownloadProgressListener implements DownloadCallback {

	final OfflineMagazineFragment fragment;

	DownloadProgressListener(OfflineMagazineFragment offlineMagazineFragment) {
		fragment = offlineMagazineFragment;
	}

	/* (non-Javadoc)
	 * @see com.bratevel.common.download.DownloadCallback#onStateChanged(java.lang.String, int)
	 */
	@Override
	public void onStateChanged(String id, int state) {
		// Each callback builds a new Runnable that captures its arguments, so the values are fixed
		// at callback time even though the update runs later.
		fragment.handler.post(new ProgressRunnable2(this, id, state));

	}

	/* (non-Javadoc)
	 * @see com.bratevel.common.download.DownloadCallback#onProgress(java.lang.String, int, java.lang.String)
	 */
	@Override
	public void onProgress(String id, int percent, String tsize) {
		fragment.handler.post(new TextSizeRunnable(this, id, percent, tsize));

	}

	/* (non-Javadoc)
	 * @see com.bratevel.common.download.DownloadCallback#onError(java.lang.String, java.lang.String)
	 */
	@Override
	public void onError(String id, String msg) {
		fragment.handler.post(new MessageRunnable(this, id, msg));

	}

}
