package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class CompanyListCallback implements BaseCallback {
	final CompanyListActivity activity;
	CompanyListCallback(CompanyListActivity activity) {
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
