/*
 * Click handler that gives its URL to an UpdateDialog and starts that dialog's download when the
 * URL is non-empty, then dismisses the dialog.
 */
package com.bratevel.common.update;

import android.text.TextUtils;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final UpdateDialog dialog;
	final String url;

	ConfirmClickListener(UpdateDialog dialog, String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.dialog != null) {
			if (!TextUtils.isEmpty(url)) {
				dialog.downloadUrl = url;
				dialog.startDownload();
			}
		}
		dialog.dialog.dismiss();
	}
}
