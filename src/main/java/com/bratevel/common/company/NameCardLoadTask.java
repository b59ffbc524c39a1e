/*
 * Loads the identity for the account id stored in AppPrefs, then dismisses the fragment's loading
 * helper. A result with status 1 fills the form and saves the profile fields back to AppPrefs.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppPrefs;

final class NameCardLoadTask extends AsyncTask {
	final CultureNameCardFragment fragment;

	NameCardLoadTask(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Object obj = fragment.dataManager.getIdentity(AppPrefs
				.getAccountId(fragment.act));
		return obj;
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserInfo object = (UserInfo) result;
		super.onPostExecute(object);
		fragment.loadingHelper.dismiss();
		if (!isCancelled() && object != null) {
			// A non-empty message goes to ErrorTipDialog first. The result is applied only when
			// there is no message or the dialog reports that it did not handle it. Null and
			// cancelled results are dropped without feedback.
			if (TextUtils.isEmpty(object.message)
					|| !new ErrorTipDialog(fragment.act).showErrorTip(
							object.message, object.status)) {
				if (object.status == 1) {
					fragment.fillForm(object);
					AppPrefs.saveUserProfile(fragment.act, object.realname,
							object.title, object.englishName, object.cardTel, object.cardEmail, object.companyBoss, object.cardPhone,
							object.department, object.departmentOid);
				}
			}
		}
	}
}
