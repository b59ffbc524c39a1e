/*
 * ShareDialogListener for the detail fragment that dismisses its shareWindow when share is
 * clicked.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ShareDialogListener;

final class MagzineDetailCallback implements ShareDialogListener {
	final MagzineDetailFragment1 fragment;

	MagzineDetailCallback(MagzineDetailFragment1 paramMagazineIssuenFragment)
	{
		this.fragment = paramMagazineIssuenFragment;
	}
	@Override
	public final void onShareClick()
	{
		this.fragment.shareWindow.dismiss();
	}
}
