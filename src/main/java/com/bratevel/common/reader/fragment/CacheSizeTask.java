/*
 * Measures the app cache directory in the background and shows the formatted size in
 * cacheSizeText, keeping that text hidden while the measurement runs.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppUtils;

/**
 * 缓存计算task
 */
final class CacheSizeTask extends AsyncTask{

	final PersonSetFragment1 fragment;

	CacheSizeTask(PersonSetFragment1 personSetFragment1) {
		fragment = personSetFragment1;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		FileUtils fileUtils = new FileUtils();
		// Runs on a worker thread; the String it returns reaches onPostExecute, which casts it
		// back.
		return fileUtils.getFormattedSize(AppUtils.getCacheDir());
	}

	@Override
	protected void onPostExecute(Object result) {
		String cache = (String) result;
		super.onPostExecute(cache);
		
		if (isCancelled()) {
            // task已经被取消
            return;
        }
		
		fragment.cacheSizeText.setText(cache);
		fragment.cacheSizeText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPreExecute() {
		// Hidden first so no old size is visible until the new one arrives.
		fragment.cacheSizeText.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
