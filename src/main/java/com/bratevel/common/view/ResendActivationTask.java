/*
 * Requests the activation mail again for EmailBindView off the main thread, using the same call
 * ActivationSendTask makes. On completion it closes the loading dialog and shows a toast. That
 * toast is a sent message on status 1, the server message on other statuses, or a resource tip for
 * a null result. It saves nothing and notifies no listener.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 重新发送激活邮件异步任务
 * 
 */
final class ResendActivationTask extends AsyncTask {
	final EmailBindView owner;

	protected ResendActivationTask(EmailBindView owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		MediaInfo people = owner.accountService.getActiveUser(3, null, null, null);
		return people;
	}

	@Override
	protected void onPostExecute(Object result) {
		MediaInfo info = (MediaInfo) result;
		super.onPostExecute(info);
		owner.loadingDialog.dismiss();
		if (!isCancelled()) {
			if (info == null) {
				AppUtils.showToastByResId(owner.context, R.string.tip_result_null_tip);
			} else {
				if (info.status == 1) {
					AppUtils.showToast(owner.context, "已发送激活邮件");
				} else {
					AppUtils.showToast(owner.context, info.message);
				}
			}
		}
	}
}
