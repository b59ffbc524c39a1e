package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.RankBean;

/**
 * Reloads the records after a purchase made from this list came back with RESULT_OK.
 */
final class BuyRecordTask extends AsyncTask<Void, Void, RankBean> {
	private final BuyRecordFragment fragment;

	BuyRecordTask(BuyRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final RankBean doInBackground(Void... params) {
		return fragment.loader.getUserList(fragment.category, null);
	}

	@Override
	protected final void onPostExecute(RankBean result) {
		super.onPostExecute(result);
		fragment.dialog.dismiss();
		if (!isCancelled()) {
			BuyRecordFragment.applyResult(fragment, result);
		}
	}
}
