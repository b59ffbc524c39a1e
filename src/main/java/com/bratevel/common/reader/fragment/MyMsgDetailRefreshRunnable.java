/*
 * Runnable that calls show on the fragment's secondaryLoader and then
 * MyMsgDetailFragment.startLoad, so the loader is showing before the load begins.
 */
package com.bratevel.common.reader.fragment;

final class MyMsgDetailRefreshRunnable implements Runnable {
	@Override
	public final void run() {
		fragment.secondaryLoader.show();
		MyMsgDetailFragment.startLoad(fragment);
	}

	MyMsgDetailRefreshRunnable(MyMsgDetailFragment fragment1) {
		this.fragment = fragment1;
	}

	private final MyMsgDetailFragment fragment;
}
