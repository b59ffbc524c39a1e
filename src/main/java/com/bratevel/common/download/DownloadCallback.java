package com.bratevel.common.download;

/**
 * Per-key events from DownloadManager; newState is 0, 1, 2 or 3 as the manager sets it.
 */
public interface DownloadCallback {

	/**
	 * @param key
	 *            mag_id
	 * @param newState
	 *            state
	 */
	void onStateChanged(String key, int newState);

	/**
	 * @param key
	 *            mag_id
	 * @param percent
	 *            0-100
	 * @param displaySizeInfo
	 *            progress size text
	 */
	void onProgress(String key, int percent, String displaySizeInfo);

	/**
	 * @param key
	 *            mag_id
	 * @param msg
	 *            message
	 */
	void onError(String key, String msg);

}
