/*
 * Lists the device's external videos on a worker thread, newest first, and for each saves a frame
 * near the one-second mark as a JPEG in the fragment's image folder for use as its thumbnail. Each
 * VideoInfo carries the video path, the saved frame's path in title, the store's title in name,
 * and the duration in milliseconds with its formatted text in thumbPath. A progress dialog covers
 * the load, after which the list, or null when none were found or the query threw, goes to
 * onVideosLoaded.
 */
package com.bratevel.media.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.bratevel.media.bean.VideoInfo;
import com.bratevel.media.store.FileUtils;
import com.bratevel.media.store.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

final class VideoLoadTask extends AsyncTask {
	
	ProgressDialog progressDialog;
	final GalleryVideoFragment fragment;
	Context context;
	
	public VideoLoadTask(GalleryVideoFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}
	
	// Saves the frame at one second as a JPEG in dirPath; returns its path or null on failure
	private static String saveFrame(String filePath, String dirPath) {
		Log.e("msg", "filePath:" + filePath);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		
		Bitmap frame = null;
		String imagePath;
		
		try {
			retriever.setDataSource(filePath);
			// 1000000 microseconds is one second; OPTION_CLOSEST_SYNC takes the key frame nearest
			// that time.
			frame = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
			imagePath = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
			// Creates the target folder if needed before the stream is opened.
			FileUtils.ensureParentDirectory(imagePath);
			FileOutputStream fos = new FileOutputStream(imagePath);
			// written stays false if compress throws, so the finally block deletes the partial
			// file; the exception then reaches the outer catch and the method returns null.
			boolean written = false;
			try {
				frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				written = true;
			} finally {
				fos.close();
				if (!written) new File(imagePath).delete();
			}
			return imagePath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	private List loadVideos() {
		List result;
		Cursor cursor = null;
		
		try {
			cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified desc");
			
			if (cursor == null || cursor.getCount() == 0) result = null;
			else {
				Log.e("msg", "msg..." + cursor.getCount());
				result = new ArrayList();
				
				while (cursor.moveToNext()) {
					VideoInfo video = new VideoInfo();
					// Each column index is looked up by name on every row, and an absent column
					// (-1) is skipped, leaving that field unset.
					int indexData = cursor.getColumnIndex("_data");
					
					if (indexData >= 0) {
						String filePath = cursor.getString(indexData);
						String thumb = saveFrame(filePath, fragment.imagePath);
						// A video whose frame could not be saved is left out of the result
						// entirely.
						if (thumb == null) continue;
						video.path = filePath;
						video.title = thumb;
					}
					
					int indexTitle = cursor.getColumnIndex("title");
					
					if (indexTitle >= 0) {
						video.name = cursor.getString(indexTitle);
						Log.e("msg", "video..." + video.name);
					}

					int indexDuration = cursor.getColumnIndex("duration");
					
					if (indexDuration >= 0) {
						int duration = cursor.getInt(indexDuration);
						video.thumbPath = TimeUtils.format(duration);
						video.duration = duration;
						Log.e("msg", "duration..." + duration);
					}					
					result.add(video);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			// Closing in finally releases the cursor even when reading a row throws.
			if (cursor != null) cursor.close();
		}
		
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadVideos();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		List videos = (List) result;
		super.onPostExecute(videos);
		// Runs on the UI thread after loadVideos; the dialog made in onPreExecute is cancelled
		// before the fragment receives the list.
		progressDialog.cancel();
		GalleryVideoFragment.onVideosLoaded(fragment, videos);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
