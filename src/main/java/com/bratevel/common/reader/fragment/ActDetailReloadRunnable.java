/*
 * Retries loading for the act detail fragment by showing its loading popup, then reloading the
 * page in currPage with false passed to loadTask.
 */
package com.bratevel.common.reader.fragment;

/**
 * 再次点击重新加载
 */
final class ActDetailReloadRunnable implements Runnable {

	final ActDetailFragment fragment;

	ActDetailReloadRunnable(ActDetailFragment actDetailFragment) {
		fragment = actDetailFragment;
	}

	@Override
	public void run() {
		fragment.loadPw.show();
		fragment.loadTask(fragment.currPage, false);
	}

}
