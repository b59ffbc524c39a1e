/*
 * Saves a new security email through accountService.updateProfile off the main thread. On status 1
 * it hands over to owner.sendActivation and leaves the loading dialog open for ActivationSendTask
 * to close. On cancellation it only closes the dialog. On any other status or a null result it
 * also shows the server message or a request-failed toast.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.ShelfBean;
import com.bratevel.common.util.AppUtils;

/**
 * 修改安全邮箱异步任务
 * 
 */
final class EmailChangeTask extends AsyncTask {
	final EmailModifyView owner;
	final String email;

	protected EmailChangeTask(EmailModifyView owner, String email) {
		super();
		this.owner = owner;
		this.email = email;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		ShelfBean ret = owner.accountService.updateProfile(email);
		return ret;
	}

	@Override
	protected void onPostExecute(Object result) {
		ShelfBean info;
		{
			info = (ShelfBean) result;
			super.onPostExecute(info);
		}
		if (isCancelled()) {
			owner.loadingDialog.dismiss();
		} else {
			if (info != null) {
				if (info.status == 1) {
					owner.sendActivation();
				} else {
					owner.loadingDialog.dismiss();
					AppUtils.showToast(owner.context, info.message);
				}
			} else {
				owner.loadingDialog.dismiss();
				AppUtils.showToast(owner.context, "请求失败");
			}
		}
	}
}
