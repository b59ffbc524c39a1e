package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * Closes the type dialog, leaving the chosen type unchanged.
 */
final class TypeDialogCancelListener implements View.OnClickListener {
	final CompanyApplyFragment fragment;

	TypeDialogCancelListener(CompanyApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.typeDialog.cancel();
	}
}
