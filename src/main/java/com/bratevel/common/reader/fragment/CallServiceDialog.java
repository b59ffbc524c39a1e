package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Confirms, then calls the customer service number from the given page.
 */
final class CallServiceDialog extends CommonDialog {
	final Fragment fragment;
	private final Context context;

	CallServiceDialog(Fragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		// A call that cannot start (no permission, no dialer) shows a toast instead of crashing.
		try {
			fragment.startActivity(new Intent("android.intent.action.CALL",
					Uri.parse(fragment.getResources().getString(R.string.value_call))));
		} catch (Exception e) {
			AppUtils.showToast(context, "");
		}
	}
}
