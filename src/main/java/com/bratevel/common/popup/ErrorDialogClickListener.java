/*
 * OK-button handler for ErrorTipDialog. It cancels the dialog, then acts on the stored code by
 * clearing saved preferences and either navigating away or logging in again. Codes outside 100 to
 * 105, such as 99, only close the dialog.
 */
package com.bratevel.common.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.reader.CompanyListActivity;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;

final class ErrorDialogClickListener implements View.OnClickListener {
	final ErrorTipDialog owner;
	final int code;

	ErrorDialogClickListener(ErrorTipDialog errortipdialog, int i) {
		owner = errortipdialog;
		code = i;
	}

	public final void onClick(View view) {
		owner.dialog.cancel();
		// Codes 100 and 105, and the first branch of 101, cast the context to Activity to finish
		// it, so the owner must be built with an Activity.
		if (code == 100) {
			AppPrefs.saveCompanyInfo(owner.context, null);
			ActivityNavigator.openMainFragment(owner.context);
			((Activity) owner.context).finish();
		} else if (code == 101) {
			// Without a stored company id, code 101 only clears the user info and stays on the
			// current screen.
			if (AppPrefs.getCompanyEId(owner.context) != null) {
				AppPrefs.clearUserInfo(owner.context);
				ActivityNavigator.openMainFragment(owner.context);
				((Activity) owner.context).finish();
			} else {
				AppPrefs.clearUserInfo(owner.context);
			}
		} else if (code == 102 || code == 103 || code == 104) {
			AppPrefs.saveCompanyInfo(owner.context, null);
			owner.loadData();
		} else if (code == 105) {
			AppPrefs.saveCompanyInfo(owner.context, null);
			Context context = owner.context;
			Intent intent = new Intent(context, CompanyListActivity.class);
			intent.putExtra("target", 2);
			context.startActivity(intent);
			((Activity) owner.context).finish();
		}
	}
}
