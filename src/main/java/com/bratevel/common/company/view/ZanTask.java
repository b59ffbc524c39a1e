/*
 * Toggles the current user's zan on a HudongListItemView2 entry. doInBackground sends the opposite
 * of the magazine's zanState to praiseItem. onPostExecute stores the state the server returns and
 * adds or removes the user in zanUsers. It then refreshes the view's comments and zan row and
 * passes the magazine to any zanRefreshListener.
 */
package com.bratevel.common.company.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

final class ZanTask  extends AsyncTask<Object, Object, Object> {
	final HudongListItemView2 view;

	ZanTask(HudongListItemView2 view) {
		super();
		this.view = view;
	}

	/**
	 * 切换点赞状态,提交到服务器
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		// 1 - zanState flips the state: 0 requests 1 and 1 requests 0.
		return this.view.dataRepository.praiseItem(3, 1 - this.view.magazine.zanState, this.view.magazine.id);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResultBean2 resultBean = (ResultBean2) result;
		super.onPostExecute(resultBean);

		// Cancelled tasks and views without a context skip all UI work.
		if (!this.isCancelled() && this.view.context != null) {

			// The loading dialog closes before the result is checked, so it closes even on a
			// failure or a null result.
			this.view.loadingDialog.dismiss();

			if (resultBean == null) {
				AppUtils.showToastByResId(this.view.context, R.string.tip_result_null_tip);
				return;
			}
			// Only status 0 counts as failure; any other status is treated as success.
			if (resultBean.status == 0) {// 操作失败
				AppUtils.showToast(this.view.context, resultBean.message);
			} else {
				MagazineBean curBean = this.view.magazine;
				// The state returned by the server, not the requested one, decides which list
				// update follows.
				curBean.zanState = resultBean.state;

				UserInfo item = AppPrefs.getUserInfo(this.view.context);

				if (curBean.zanState != 1) {
					// When the state is not 1, the first entry whose accountId matches the stored
					// user is removed. An entry is removed only if the user is present, so a
					// repeated un-zan removes nothing.
					for (int i = 0; i < curBean.zanUsers.size(); i++) {
						if (((UserInfo) this.view.magazine.zanUsers.get(i)).accountId.equals(item.accountId)) {
							curBean.zanUsers.remove(i);
							break;
						}
					}
				} else {
					if (curBean.zanUsers == null) {
						curBean.zanUsers = new ArrayList<UserInfo>();
					}
					// Index 0 puts the newest zan user first in the displayed list.
					curBean.zanUsers.add(0, item);// 新增的，放在头部
				}
				// The list is refreshed after zanUsers and zanState change, so the redraw shows
				// the new values.
				this.view.refreshComments();
				this.view.refreshZan();

				if (this.view.zanRefreshListener != null) {
					this.view.zanRefreshListener.refreshDetailZan(this.view.magazine);
				}

			}

		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
