package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.SubjectInfo;

/**
 * Loads the selected articles of this issue. The contents block shows only when at least one comes
 * back.
 */
final class JxLoadTask extends AsyncTask<Void, Void, SubjectInfo> {
	final MagzineDetailFragment fragment;

	JxLoadTask(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final SubjectInfo doInBackground(Void... params) {
		return fragment.dbHelper.getArticleList(fragment.magId);
	}

	@Override
	protected final void onPostExecute(SubjectInfo info) {
		super.onPostExecute(info);
		if (!isCancelled() && info != null && info.items != null && info.items.size() != 0) {
			MagzineDetailFragment.applyJxVisible(fragment, true);
			// Reading rights are decided by the reader; the contents show as not free.
			fragment.muluView.setData(info, false, fragment.magId);
		} else {
			MagzineDetailFragment.applyJxVisible(fragment, false);
		}
	}
}
