package com.bratevel.common.reader.fragment;

/**
 * Starts the application status query once the page is shown.
 */
final class ApplyTipDelayedLoader implements Runnable {
	final CompanyApplyTipFragment fragment;

	ApplyTipDelayedLoader(CompanyApplyTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		CompanyApplyTipFragment.loadApplyStatus(fragment);
	}
}
