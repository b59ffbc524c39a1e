package com.bratevel.common.reader.fragment;

/**
 * Starts the contents load once the page is shown.
 */
final class MuluDelayedTask implements Runnable {
	final MagzineMuluFragment fragment;

	MuluDelayedTask(MagzineMuluFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		MagzineMuluFragment.startLoadTask(fragment);
	}
}
