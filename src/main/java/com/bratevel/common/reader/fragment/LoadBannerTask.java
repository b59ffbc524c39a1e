/*
 * Fetches the product list in the background for VipCardProductFragment. When the result comes
 * back without an error tip, its name goes into the top bar.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.LibraryBean;
import com.bratevel.common.popup.ErrorTipDialog;

/**
 * Loads the membership product list; its name becomes the page title.
 */
final class LoadBannerTask extends AsyncTask<Void, Void, LibraryBean> {
	final VipCardProductFragment fragment;

	LoadBannerTask(VipCardProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final LibraryBean doInBackground(Void... params) {
		return fragment.appCache.getProductList();
	}

	@Override
	protected final void onPostExecute(LibraryBean result) {
		super.onPostExecute(result);
		// Dismissed before any check, so a cancelled, null or failed result also closes the
		// loading dialog.
		fragment.loadingDialog.dismiss();
		if (!isCancelled() && result != null
				&& !new ErrorTipDialog(fragment.act).showErrorTip(result.message, result.code)) {
			fragment.setTopbarTitle(result.name);
		}
	}
}
