/*
 * Runs off the main thread to grab evenly spaced frames from one video file, write each as a JPEG
 * and hand the list of file paths back to the owning fragment. onPreExecute shows a non-cancelable
 * progress dialog on the UI thread, doInBackground calls extractFrames on a worker thread, and
 * onPostExecute closes that dialog and passes the paths to setCovers. Existing files in the output
 * folder are deleted before new frames are written.
 */
package com.bratevel.media.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;

import com.bratevel.common.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extracts fragment.coverCount frames spread over the video at path, saves them as JPEGs in
 * fragment.imagePath and passes their paths to the fragment.
 */
final class CaptureCoverTask extends AsyncTask {
	
	/**
	 * Created in onPreExecute and cancelled in onPostExecute, so it exists before it is cancelled.
	 */
	ProgressDialog progressDialog;
	Context context;
	String path;
	final CaptureSelectCoverFragment fragment;
	
	public CaptureCoverTask(CaptureSelectCoverFragment fragment, Context context, String path) {
		this.fragment = fragment;
		this.context = context;
		this.path = path;
	}
	
	private List extractFrames() {
		File imageFolder = new File(fragment.imagePath);
		
		// A missing folder is created; otherwise every file directly inside it is deleted.
		if (!imageFolder.exists()) imageFolder.mkdirs();
		else {
			File[] oldFiles = imageFolder.listFiles();
	
			for (File oldFile : oldFiles){
		        if (oldFile.exists()) oldFile.delete();
			}
		}
		
		List result = new ArrayList();
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
		// setDataSource must come before any metadata or frame read; the duration key comes back
		// as a string of milliseconds that is parsed below.
		retriever.setDataSource(path);
		String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		// Spread the frames evenly over the video's duration
		int step = Integer.valueOf(duration).intValue() / fragment.coverCount;
		
		for (int i = 0; i < fragment.coverCount; i++) {
			Log.e("msg", "retriever: " + retriever);
			// Example: a duration of 10000 ms with coverCount 5 gives step 2000, so frames are
			// taken at 0, 2000, 4000, 6000 and 8000 ms.
			int timeMs = i * step;
			// getFrameAtTime takes microseconds, hence the multiplication by 1000; OPTION_CLOSEST
			// picks the frame nearest that time rather than the nearest sync frame.
			Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
			// Each file is named by the current time in milliseconds.
			String imagePath = imageFolder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
			 
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(imagePath);
				frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the stream whether or not compression threw.
				FileUtils.closeQuietly(fos);
			}
			
			result.add(imagePath);
		}
		} finally {
			try {
				// Releasing in finally frees the retriever's native resources even when a frame
				// read throws; an error from release itself is only logged.
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return extractFrames();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		List result1 = (List) result;
		super.onPostExecute(result1);
		progressDialog.cancel();
		// Runs on the UI thread, so the fragment can update its views directly with the path list.
		fragment.setCovers(result1);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
