/*
 * Clears the user's messages off the UI thread. From onPreExecute to onPostExecute a loading view
 * shows and the clear button is disabled, which blocks a second request meanwhile.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bratevel.common.bean.ProgressBean;

final class ClearMsgsTask extends AsyncTask<Void, Void, Object> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.assetLoader.show();
		fragment.clearButton.setClickable(false);
	}

	ClearMsgsTask(MyMsgFragment1 fragment1) {
		fragment = fragment1;
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return fragment.readRecords.clearMessages();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ProgressBean bean = (ProgressBean) obj;
		super.onPostExecute(bean);
		fragment.assetLoader.dismiss();
		if (bean != null) {
			// Status 1 means success and empties the list. Any other status shows the server message.
			if (bean.status == 1) {
				fragment.adapter.setItems(null);
			} else {
				// Concatenating with "" turns a null message into the text "null" rather than
				// passing null.
				Toast.makeText(fragment.context, "" + bean.message, Toast.LENGTH_LONG).show();
			}
		}
		// Re-enabled on every outcome, including a null result, which shows nothing.
		fragment.clearButton.setClickable(true);
	}

	private final MyMsgFragment1 fragment;
}
