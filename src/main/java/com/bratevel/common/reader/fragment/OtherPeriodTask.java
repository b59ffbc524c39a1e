package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ListInfo;

/**
 * Loads the other issues of this magazine ("list"), then the related magazines ("ranking"). Each
 * row shows only when it has entries.
 */
final class OtherPeriodTask extends AsyncTask<Void, Void, ListInfo> {
	final MagzineDetailFragment fragment;
	final String magType;

	OtherPeriodTask(MagzineDetailFragment fragment, String magType) {
		this.fragment = fragment;
		this.magType = magType;
	}

	@Override
	protected final ListInfo doInBackground(Void... params) {
		return fragment.dbHelper.getMagazineList(fragment.magId, magType,
				"http://api.reader.example/v1/magazine/sortinfo");
	}

	@Override
	protected final void onPostExecute(ListInfo info) {
		super.onPostExecute(info);
		if (isCancelled()) {
			return;
		}
		boolean has = info != null && info.items != null && info.items.size() != 0;
		if ("list".equals(magType)) {
			MagzineDetailFragment.setOtherPeriodVisible(fragment, has);
			if (has) {
				fragment.otherPeriodAdapter.setItems(info.items);
			}
			fragment.loadOtherPeriods("ranking");
		} else {
			MagzineDetailFragment.setLikeVisible(fragment, has);
			if (has) {
				fragment.likeAdapter.setItems(info.items);
			}
		}
	}
}
