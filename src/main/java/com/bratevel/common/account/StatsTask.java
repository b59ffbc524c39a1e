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

			if (entity != null && entity.a == 0) {
				AppUtils.showToast(context, entity.b);
			} else {
				if (entity == null || new ErrorTipDialog(context).showErrorTip(entity.b, entity.a)) {
					return;
				}
				int payCount = 0;
				int nonePayCount = 0;
				if (entity.h != null && entity.h.size() > 0) {
					for (int i = 0; i < entity.h.size(); i++) {
						PayInfo pay = entity.h.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.d;
							payCount += pay.e;
						}
					}
				}

				if (entity.i != null && entity.i.size() > 0) {
					for (int i = 0; i < entity.i.size(); i++) {
						PayInfo pay = entity.i.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.d;
							payCount += pay.e;
						}
					}
				}

				if (entity.j != null && entity.j.size() > 0) {
					for (int i = 0; i < entity.j.size(); i++) {
						PayInfo pay = entity.j.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.d;
							payCount += pay.e;
						}
					}
				}
				if (entity.k != null && entity.k.size() > 0) {
					for (int i = 0; i < entity.k.size(); i++) {
						PayInfo pay = entity.k.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.d;
							payCount += pay.e;
						}
					}
				}
				if (entity.l != null && entity.l.size() > 0) {
					for (int i = 0; i < entity.l.size(); i++) {
						PayInfo pay = entity.l.get(i);
						if (owner.isKnownModule(pay)) {
							nonePayCount += pay.d;
							payCount += pay.e;
						}
					}
				}
				callback.onStats(nonePayCount, payCount);
			}
		}

	}
}
