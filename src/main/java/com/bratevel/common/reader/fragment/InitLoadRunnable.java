package com.bratevel.common.reader.fragment;

/**
 * First load of the activity detail: shows the loading window, then loads the current page with
 * refresh on (the cached copy first, then the server's).
 */
final class InitLoadRunnable implements Runnable {

	final ActDetailFragment fragment;

	InitLoadRunnable(ActDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadPw.show();
		fragment.loadTask(fragment.currPage, true);
	}

}
