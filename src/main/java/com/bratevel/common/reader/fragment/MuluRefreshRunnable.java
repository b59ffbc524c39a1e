/*
 * Runnable that reloads the magazine catalogue by calling MagzineMuluFragment1.loadCatalog on its
 * fragment.
 */
package com.bratevel.common.reader.fragment;

final class MuluRefreshRunnable implements Runnable {
	@Override
	public void run() {
		MagzineMuluFragment1.loadCatalog(fragment);
	}

	private final MagzineMuluFragment1 fragment;

	MuluRefreshRunnable(MagzineMuluFragment1 fragment1) {
		this.fragment = fragment1;
	}
}
