package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

/**
 * Sets (1) or clears (0) the recommendation of this magazine.
 */
final class RecommendTask extends AsyncTask<Void, Void, ResultBean2> {
	final MagzineDetailFragment fragment;
	final int state;

	RecommendTask(MagzineDetailFragment fragment, int state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	protected final ResultBean2 doInBackground(Void... params) {
		return fragment.dbHelper.editRecommend(fragment.magId, state, fragment.magazine.id);
	}

	@Override
	protected final void onPostExecute(ResultBean2 result) {
		super.onPostExecute(result);
		fragment.dataLoader.dismiss();
		if (isCancelled() || result == null) {
			return;
		}
		if (result.status == 0) {
			AppUtils.showToast(fragment.act, result.message);
			return;
		}
		fragment.recommendState = state;
		if (state == 0) {
			AppUtils.showToast(fragment.act, "已取消");
		} else if (!TextUtils.isEmpty(result.tip)) {
			AppUtils.showToast(fragment.act, result.tip);
		}
		fragment.updateRecommendIcon();
	}
}
