package com.bratevel.common.reader.fragment;

/**
 * Starts loading the profile once the page is shown.
 */
final class LoadInfoRunnable implements Runnable {
	final UserModifyInfoFragment fragment;

	LoadInfoRunnable(UserModifyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.loadUserInfo();
	}
}
