/*
 * Dialog shown by InnerInformationLoadTask when a load fails. Its setupDialog callback only
 * cancels the Dialog it is given.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class LoadFailedDialog extends CommonDialog {
	final InnerInformationLoadTask task;
	LoadFailedDialog(InnerInformationLoadTask task,Context context) {
		super(context);
		this.task = task;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
	}

}
