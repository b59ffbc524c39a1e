package com.bratevel.common.reader.fragment;

/**
 * Queries the email binding status once the page is shown.
 */
final class ShowStatusRunnable implements Runnable {
	final UserModifyEmailFragment fragment;

	ShowStatusRunnable(UserModifyEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		UserModifyEmailFragment.queryEmailStatus(fragment);
	}
}
