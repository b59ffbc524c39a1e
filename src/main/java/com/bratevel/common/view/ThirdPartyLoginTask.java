package com.bratevel.common.view;

import android.os.AsyncTask;

/**
 * loginType picks the background call: 0 loads, 1 adds, and any other value removes. Each call
 * goes through owner.listener with the owner's query fields.
 */
final class ThirdPartyLoginTask extends AsyncTask {
	final ArticleLoader owner;
	final int extra;
	final int loginType;

	ThirdPartyLoginTask(ArticleLoader owner, int loginType, int extra) {
		this.owner = owner;
		this.loginType = loginType;
		this.extra = extra;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		Object obj = null;
		if (loginType == 0) {
			obj = owner.listener.changeState(owner.queryExtra, owner.queryExtra2,
					owner.query);
		} else if (loginType == 1) {
			obj = owner.listener.addUser(owner.queryExtra, owner.queryExtra2,
					owner.query);
		} else {
			obj = owner.listener.deleteUser(owner.queryExtra, owner.queryExtra2,
					owner.query);
		}
		return obj;
	}

	@Override
	protected void onPostExecute(Object r) {
		com.bratevel.common.bean.ResultBean2 result = (com.bratevel.common.bean.ResultBean2) r;
		super.onPostExecute(result);
		// The loading dialog is dismissed before the cancellation and null checks.
		owner.cache.dismiss();
		if (!isCancelled()) {
			if (result != null) {
				// Status 0 on a load stores state and reports onBannerIndexChanged, while add or
				// remove only shows the message. Any other status stores state, then reports
				// onBannerIndexChanged for a load and onBannerStateChanged otherwise.
				if (result.status == 0) {
					if (loginType == 0) {
						owner.loadMode = result.state;
						this.owner.callback
								.onBannerIndexChanged(owner.loadMode);
					} else {
						com.bratevel.common.util.AppUtils.showToast(owner.context,
								result.message);
					}
				} else {
					owner.loadMode = result.state;
					if (loginType == 0) {
						this.owner.callback
								.onBannerIndexChanged(owner.loadMode);
					} else {
						this.owner.callback
								.onBannerStateChanged(owner.loadMode);
					}				
				}
			}
		}
	}

}
