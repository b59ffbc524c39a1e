/*
 * Runs the activation-mail request for EmailModifyView off the main thread and reports the result
 * on the main thread. It reads the owner's accountService, loadingDialog, context, emailEdit and
 * listener, so the owner must be fully built first.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 发送激活邮件任务
 * 
 */
final class ActivationSendTask extends AsyncTask {
	final EmailModifyView owner;

	protected ActivationSendTask(EmailModifyView owner) {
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
		// The loading dialog that was showing when sendActivation was called is closed here on
		// every run that reaches onPostExecute.
		owner.loadingDialog.dismiss();
		if (!isCancelled()) {
			if (info == null) {
				AppUtils.showToastByResId(owner.context, R.string.tip_result_null_tip);
			} else {
				if (info.status == 1) {
					AppUtils.showToast(owner.context, "已发送激活邮件");
					// Saves the text the edit box holds when the task finishes, and only on status
					// 1 does it notify the listener.
					AppPrefs.setEmail(owner.context, owner.emailEdit.getText().toString());
					if (owner.listener != null)
						owner.listener.onEmailModified();
				} else {
					AppUtils.showToast(owner.context, info.message);
				}
			}
		}
	}
}
