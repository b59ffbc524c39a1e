/*
 * Background task that merges every file in a directory into one video through combineVideos, then
 * stores the result as the fragment's videoPath on the UI thread. On success it registers the file
 * with the media scanner, shows a frame near 1 second on the play icon and enables the save
 * button. Otherwise it shows a toast and resets the fragment.
 */
package com.bratevel.media.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.ids.StringIds;

import java.io.File;

final class VideoThumbnailTask extends AsyncTask {
	Context context;
	String dirPath;
	final CapturePlayVideoFragment fragment;

	public VideoThumbnailTask(CapturePlayVideoFragment fragment, Context context, String dirPath) {
		this.fragment = fragment;
		this.context = context;
		this.dirPath = dirPath;
	}

	private String findVideo() {

		try {
			Thread.sleep(300);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File dirFile = new File(dirPath);
		// A missing directory yields null, which takes the toast-and-reset branch.
		if (!dirFile.exists()) {

			return null;
		} else {
			File[] fileList = dirFile.listFiles();
			String[] path = new String[fileList.length];
			// Paths follow listFiles order, which the platform does not sort.
			for (int i = 0; i < fileList.length; i++) {
				path[i] = fileList[i].getAbsolutePath();
			}
			try {
				// Any exception from combineVideos is logged and treated as no video.
				return CapturePlayVideoFragment.combineVideos(this.fragment, path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return findVideo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String videoPath = (String) result;
		super.onPostExecute(videoPath);
		this.fragment.videoPath = videoPath;
		if (!TextUtils.isEmpty(videoPath)) {
			MediaScannerConnection.scanFile(fragment.activity, new String[] { videoPath }, null,
					new VideoScanListener(this));
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(videoPath);
			// 1000000 microseconds is 1 second; OPTION_CLOSEST_SYNC takes the nearest key frame,
			// not the exact one.
			Bitmap bitmap = retriever.getFrameAtTime(1000000L,
					MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (this.fragment.playIcon != null) {
				this.fragment.playIcon.setImageBitmap(bitmap);
			}
			// Save becomes usable only here, once a merged video exists.
			this.fragment.saveButton.setEnabled(true);
		}else{
			CapturePlayVideoFragment.showToast(fragment, fragment.activity.getString(StringIds.titleId));
			fragment.initData();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
