/*
 * Fetches the count of new interactions in the background. When the count is above zero, it shows
 * the fragment's tvNew banner with the number in red and attaches a listener that opens the
 * new-items screen. A count of zero or less leaves the banner as it was.
 */
package com.bratevel.common.company;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

final class CultureHudongNewCountTask extends AsyncTask {
	final CultureHudongFragment fragment;

	CultureHudongNewCountTask(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return fragment.dataManager.getInteractCount();
	}

	@Override
	protected final void onPostExecute(Object count) {
		Integer data = (Integer) count;
		super.onPostExecute(data);
		if (!this.isCancelled()) {
			if (data.intValue() > 0) {
				fragment.tvNew.setVisibility(View.VISIBLE);
				String status = String.valueOf(data);
				SpannableStringBuilder builder = new SpannableStringBuilder(
						"有" + status + "条新动态");
				// Highlight the number only
				ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
				// The span starts at index 1, after the single leading character, and covers
				// status.length() characters; for a count of 12 it spans indexes 1 to 3.
				builder.setSpan(span, 1, 1 + status.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				fragment.tvNew.setText(builder);
				fragment.tvNew
						.setOnClickListener(new CultureHudongNewsClickListener(
								this));
			}
		}
	}
}
