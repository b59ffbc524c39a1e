package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.UpdateListener;

/**
 * Progress of the version check. onStart dismisses the loader and onFinish shows it.
 */
final class VersionCallback implements UpdateListener {
	final PersonSetFragment fragment;

	VersionCallback(PersonSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		fragment.dataLoader.dismiss();
	}

	@Override
	public final void onFinish() {
		fragment.dataLoader.show();
	}
}
