/*
 * Confirmation dialog for the detail fragment whose setupDialog callback only cancels the Dialog
 * it is given.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class MagzineDetailCancelDialog extends CommonDialog {
	final MagzineDetailFragment1 fragment;
	MagzineDetailCancelDialog(MagzineDetailFragment1 fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
	}

}
