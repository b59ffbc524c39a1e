/*
 * Confirm action for logging out. When setupDialog runs, it cancels the dialog, switches the
 * person center to its logged-out layout, shows cacheManager, resets the new-message count to 0
 * and starts ClearCacheRunnable on a new thread with the stored company EId.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppPrefs;

/**
 * 注销对话框
 */
final class LogoutDialog extends CommonDialog {

	final PersonCenterFragment fragment;

	LogoutDialog(PersonCenterFragment personCenterFragment, Context act) {
		super(act);
		fragment = personCenterFragment;
	}

	@Override
	public void setupDialog(Dialog dialog) {
		dialog.cancel();
		fragment.loggedInLayout.setVisibility(View.GONE);
		fragment.notLoginLayout.setVisibility(View.VISIBLE);
		fragment.logoutView.setVisibility(View.GONE);
		fragment.cacheManager.show();
		AppPrefs.setNewMessageCount(fragment.act, 0);
		String eId = AppPrefs.getCompanyEId(fragment.getActivity());
		new Thread(new ClearCacheRunnable(this, eId)).start();
	}

}
