/*
 * Deletes a HudongListItemView2 entry on the server. doInBackground calls deleteInteract with the
 * query and type. onPostExecute runs on the UI thread: it closes the view's loading dialog,
 * reports the result by toast, and on success tells the view's detailMarker that the shown
 * magazine was deleted.
 */
package com.bratevel.common.company.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class QueryTask  extends AsyncTask<Object, Object, Object> {
	final HudongListItemView2 view;

	final String query;

	final int type;

	QueryTask(HudongListItemView2 view, String query, int type) {
		super();
		this.view = view;
		this.query = query;
		this.type = type;
	}

	/**
	 * 删除条目,需要删除在服务器上的数据
	 */
	@Override
	protected final Object doInBackground(Object[] params) {

		// This runs off the UI thread, so it touches only the repository, not any views.
		return this.view.dataRepository.deleteInteract(query, type);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResultBean2 resultBean = (ResultBean2) result;
		super.onPostExecute(resultBean);

		// The loading dialog closes even when the task was cancelled or the delete failed.
		this.view.loadingDialog.dismiss();

		// A cancelled task shows no toast and notifies nobody.
		if (!this.isCancelled()) {
			// A null result gets a generic toast and ends processing here.
			if (resultBean == null) {
				AppUtils.showToastByResId(this.view.context, R.string.tip_result_null_tip);
				return;
			}
			// Success needs both status 1 and success 1. Anything else shows the server's message.
			if (resultBean.status == 1 && resultBean.success == 1) {// 操作成功
				AppUtils.showToastByResId(this.view.context, R.string.tip_delete_success);
				// detailMarker is optional; without it the delete only produces the success toast.
				if (this.view.detailMarker != null) {
					DetailMarker marker = this.view.detailMarker;
					MagazineBean bean = this.view.magazine;
					marker.onDeleted(bean);
				}
			} else {
				AppUtils.showToast(this.view.context, resultBean.message);
			}

		}
	}
}
