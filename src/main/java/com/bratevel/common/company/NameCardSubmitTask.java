/*
 * Sends the edited name card fields and the fragment's departmentId to the server in the
 * background, then reports the outcome on the main thread. On status 1 it shows a success toast,
 * saves the submitted values to AppPrefs and calls the fragment's submitOk.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 提交提交名片，更新名片信息
 */
final class NameCardSubmitTask extends AsyncTask {

	final CultureNameCardFragment fragment;

	/**
	 * These values are captured when the task is built, so later edits in the form do not change
	 * what is sent or saved.
	 */
	final String nameText;
	final String companyText;
	final String titleText;
	final String phoneText;
	final String emailText;
	final String addressText;

	NameCardSubmitTask(CultureNameCardFragment fragment, String nameText, String companyText, String titleText,
			String phoneText, String emailText, String addressText) {
		this.fragment = fragment;
		this.nameText = nameText;
		this.companyText = companyText;
		this.titleText = titleText;
		this.phoneText = phoneText;
		this.emailText = emailText;
		this.addressText = addressText;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fragment.dataManager.editIdentity(nameText, companyText, titleText, phoneText,
				emailText, addressText, fragment.departmentId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResultBean2 bean = (ResultBean2) result;
		super.onPostExecute(bean);
		fragment.loadingHelper.dismiss();
		if (!isCancelled()) {
			// A null result gets a generic toast. A message is offered to ErrorTipDialog before
			// the status is checked, and the status branch runs only when the dialog did not
			// handle it.
			if (bean == null) {
				AppUtils.showToastByResId(fragment.act, R.string.tip_result_null_tip);
			} else if (TextUtils.isEmpty(bean.message)
					|| !new ErrorTipDialog(fragment.act).showErrorTip(bean.message, bean.status)) {
				if (bean.status == 1) {
					AppUtils.showToast(fragment.act, "提交成功");
					// Saves the values that were sent, not values read back from the response. The
					// only value taken from the response is accountId.
					AppPrefs.saveUserProfile(fragment.act, nameText, companyText, titleText, phoneText,
							emailText, -1, addressText, bean.accountId, fragment.departmentId);
					fragment.submitOk();
				} else {
					AppUtils.showToast(fragment.act, bean.message);
				}
			}
		}
	}
}
