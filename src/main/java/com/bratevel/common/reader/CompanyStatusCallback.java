package com.bratevel.common.reader;

import com.bratevel.common.bean.ProgressBean;
import com.bratevel.common.account.StatusCallback;
import com.bratevel.common.util.AppPrefs;

final class CompanyStatusCallback implements StatusCallback {
	CompanyStatusCallback(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final void onStatus(ProgressBean progressBean) {

		// Only status 1 stores the unread count and refreshes the tip. Null or any other
		// status is ignored.
		if (progressBean != null && progressBean.status == 1) {
			AppPrefs.setNewMessageCount(activity, progressBean.count);
			activity.updateUserTip();
		}
	}

	final MainNewFragmentActivity_company activity;
}
