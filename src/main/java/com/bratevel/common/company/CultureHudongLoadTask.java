/*
 * Fetches the track list for CultureHudongFragment in the background and applies it on the UI
 * thread. Type 0 replaces the shown data and updates the empty-state tip, the no-more-data flag
 * and the header. Type 1 appends a page to fragment.hudongBean. Both paths read and write the
 * fragment's fields directly.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.popup.ErrorTipDialog;

final class CultureHudongLoadTask extends AsyncTask {
	final CultureHudongFragment fragment;
	final boolean refresh;
	final int type;
	final String keyword;

	CultureHudongLoadTask(CultureHudongFragment fragment, int type,
			String keyword, boolean refresh) {
		this.fragment = fragment;
		this.type = type;
		this.keyword = keyword;
		this.refresh = refresh;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// The keyword is passed only for a non-zero type with a non-empty keyword; otherwise the
		// query uses null.
		return ((type != 0) && !TextUtils.isEmpty(keyword)) ? fragment.dataManager
				.getTrackList(keyword, refresh, fragment.target,
						fragment.ownerId) : fragment.dataManager.getTrackList(
				null, refresh, fragment.target, fragment.ownerId);
	}

	@Override
	protected final void onPostExecute(Object data) {
		ArticleSummaryBean rec = (ArticleSummaryBean) data;
		super.onPostExecute(rec);
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			fragment.listView.setNoMoreData(rec != null ? TextUtils.isEmpty(rec.nextUrl)
					: true);
		} else {
			switch (type) {
			case 0: {
				fragment.refreshData(rec);
				if (!refresh) {
					fragment.listView.stopRefresh();
					// An error tip was shown, nothing more to update
					if (rec != null
							&& new ErrorTipDialog(fragment.act).showErrorTip(
									rec.message, rec.status)) {
						// Leaving the switch here skips the no-more-data flag and the header
						// update.
						break;
					}

					// By operator precedence this reads (rec has items) OR (hudongBean has items).
					// The tip hides when either list is non-empty, even if rec is null.
					if (rec != null
							&& (rec.items != null && rec.items.size() != 0)
							|| (fragment.hudongBean != null
									&& fragment.hudongBean.items != null && fragment.hudongBean.items
										.size() != 0)) {
						fragment.tvNoDataTip.setVisibility(View.GONE);
					} else {
						fragment.tvNoDataTip.setVisibility(View.VISIBLE);
					}
				}
				fragment.listView.setNoMoreData(rec != null ? TextUtils
						.isEmpty(rec.nextUrl) : true);
				// A cached result is followed by a refresh from the server.
				if (refresh) {
					fragment.listView.autoRefresh();
				}
				// The header is filled only when a result arrived.
				if (rec != null)
					fragment.setHeaderInfo(rec);
				break;
			}
			case 1:
				// Appending needs hudongBean and its items list to be non-null, because rec's
				// items are added into them.
				if (rec != null && rec.items != null) {
					fragment.hudongBean.nextUrl = rec.nextUrl;
					fragment.hudongBean.items.addAll(rec.items);
					fragment.refreshData(fragment.hudongBean);
					fragment.listView.setNoMoreData(rec != null ? TextUtils
							.isEmpty(rec.nextUrl) : true);
				} else {
					fragment.listView.setNoMoreData(true);
				}
				break;

			}
		}
	}
}
