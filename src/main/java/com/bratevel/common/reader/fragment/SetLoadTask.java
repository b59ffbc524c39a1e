/*
 * Hides the cache-size label, measures the app cache directory on a worker thread and writes the
 * formatted size back into PersonSetFragment's cacheSizeText.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppUtils;

/**
 * Computes the cache size and shows it.
 */
final class SetLoadTask extends AsyncTask {
	final PersonSetFragment fragment;

	SetLoadTask(PersonSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final void onPreExecute() {
		fragment.cacheSizeText.setVisibility(View.GONE);
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return new FileUtils().getFormattedSize(AppUtils.getCacheDir());
	}

	@Override
	protected final void onPostExecute(Object result) {
		String size = (String) result;
		super.onPostExecute(size);
		// A cancelled run returns before setting the text, so the label stays hidden as
		// onPreExecute left it.
		if (isCancelled()) {
			return;
		}
		fragment.cacheSizeText.setText(size);
		fragment.cacheSizeText.setVisibility(View.VISIBLE);
	}
}
