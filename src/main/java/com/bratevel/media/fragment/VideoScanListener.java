/*
 * Media-scanner callback that passes each scanned file path, and the content Uri the media store
 * gave it, to LogUtil.error under the "media" tag.
 */
package com.bratevel.media.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bratevel.common.log.LogUtil;

/**
 * Logs where the media store put the scanned video.
 */
final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final VideoThumbnailTask task;

	VideoScanListener(VideoThumbnailTask task) {
		this.task = task;
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		LogUtil.error("media", "scanned " + path + " -> " + uri);
	}
}
