/*
 * Dialog for the detail fragment whose setupDialog callback cancels the given Dialog and then asks
 * the fragment's callback to close.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.reader.fragment.callback.DetailCallback;

final class MagzineDetailConfirmDialog extends CommonDialog {
	final MagzineDetailFragment1 fragment;
	MagzineDetailConfirmDialog(MagzineDetailFragment1 fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		// Cancelling first means the dialog closes even when no callback is set.
		dialog.cancel();
		// The callback must implement DetailCallback.
		if (this.fragment.callback!= null)
			((DetailCallback) this.fragment.callback).onClose();
	}

}
