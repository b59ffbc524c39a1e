/*
 * Loads home-page data off the main thread and, unless cancelled, either shows its message or sums
 * counts over the known module entries. A code of 0 only shows the message as a toast. Any other
 * code first goes through the error dialog, and the callback fires only when the entity is
 * non-null and showErrorTip returns false. All five item lists are summed the same way, each entry
 * counted only when isKnownModule matches its url.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.PayInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;

final class StatsTask extends AsyncTask {
	final ModuleStatsLoader owner;
	final Context context;
	final StatsCallback callback;

	StatsTask(ModuleStatsLoader owner, Context context, StatsCallback callback) {
		super();
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return DataRepository.getInstance(context).getCultureNew2(false);
	}

	@Override
	protected final void onPostExecute(Object o) {
		HomeBean entity = (HomeBean) o;
		super.onPostExecute(entity);
		if (!isCancelled()) {

			// Code 0 ends with a toast and no callback.
			if (entity != null && entity.code == 0) {
				AppUtils.showToast(context, entity.message);
			} else {
				// A null entity is checked first, so showErrorTip is never reached with one; a
				// true return from showErrorTip ends the task without a callback.
				if (entity == null || new ErrorTipDialog(context).showErrorTip(entity.message, entity.code)) {
					return;
				}
				// count is summed into nonePayCount and newCount into payCount: one known entry
				// with count 2 and newCount 1, beside an unknown entry with count 5, gives
				// onStats(2, 1).
				int payCount = 0;
				int nonePayCount = 0;
				// A null or empty list adds nothing.
				if (entity.firstItems != null && entity.firstItems.size() > 0) {
					for (int i = 0; i < entity.firstItems.size(); i++) {
						PayInfo pay = (PayInfo) entity.firstItems.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.count;
							payCount += pay.newCount;
						}
					}
				}

				if (entity.secondItems != null && entity.secondItems.size() > 0) {
					for (int i = 0; i < entity.secondItems.size(); i++) {
						PayInfo pay = (PayInfo) entity.secondItems.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.count;
							payCount += pay.newCount;
						}
					}
				}

				if (entity.thirdItems != null && entity.thirdItems.size() > 0) {
					for (int i = 0; i < entity.thirdItems.size(); i++) {
						PayInfo pay = (PayInfo) entity.thirdItems.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.count;
							payCount += pay.newCount;
						}
					}
				}
				if (entity.fourthItems != null && entity.fourthItems.size() > 0) {
					for (int i = 0; i < entity.fourthItems.size(); i++) {
						PayInfo pay = (PayInfo) entity.fourthItems.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.count;
							payCount += pay.newCount;
						}
					}
				}
				if (entity.fifthItems != null && entity.fifthItems.size() > 0) {
					for (int i = 0; i < entity.fifthItems.size(); i++) {
						PayInfo pay = (PayInfo) entity.fifthItems.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.count;
							payCount += pay.newCount;
						}
					}
				}
				// Still called when every list is empty, and then with (0, 0).
				callback.onStats(nonePayCount, payCount);
			}
		}

	}
}
