/*
 * Fragment callback that finishes its PushActNotiActivity from onAttach and ignores onDetach, the
 * same behavior as ActFragmentCallback.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class AnnoFragmentCallback implements BaseCallback {
	AnnoFragmentCallback(PushActNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDetach() {

	}

	@Override
	public final void onAttach() {

		activity.finish();
	}

	final PushActNotiActivity activity;
}
