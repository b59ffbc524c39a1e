/*
 * Dialog shown by the reader page whose setup closes it and opens the second fragment for the
 * magazine of the reader's content.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.ActivityNavigator;

/**
 * 创建错误窗口
 */
final class LoginTipDialog extends CommonDialog {

	final ReaderFragment fragment;

	LoginTipDialog(ReaderFragment readerFragment, Context context) {
		super(context);
		fragment = readerFragment;
	}

	@Override
	public void setupDialog(Dialog dialog) {
		// The dialog is cancelled first, then openSecondFragment gets the host activity,
		// content.magazineId, null, 10 and true.
		dialog.cancel();
		ActivityNavigator.openSecondFragment(fragment.getHostActivity(), fragment.content.magazineId, null, 10, true);
	}

}
