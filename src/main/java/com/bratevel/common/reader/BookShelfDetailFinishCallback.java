/*
 * BaseCallback for the bookshelf detail screen: onAttach finishes the activity, and onDetach has
 * no effect.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class BookShelfDetailFinishCallback implements BaseCallback {
	final BookShelfDetailActivity activity;
	BookShelfDetailFinishCallback(BookShelfDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAttach() {
		activity.finish();
	}
	@Override
	public final void onDetach() {
	}
}
