package com.bratevel.common.reader.fragment;

/**
 * Loads the membership products once the page is shown.
 */
final class DelayedLoadRunnable implements Runnable {
	final VipCardProductFragment fragment;

	DelayedLoadRunnable(VipCardProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.loadingDialog.show();
		fragment.reloadData();
	}
}
