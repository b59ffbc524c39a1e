/*
 * Fragment callback for CompanyListActivity that leaves the list through exitList as soon as the
 * fragment attaches; detaching triggers nothing.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class CompanyListRefreshListener implements BaseCallback {
	final CompanyListActivity activity;
	CompanyListRefreshListener(CompanyListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAttach() {
		activity.exitList();
	}
	@Override
	public final void onDetach() {
	}
}
