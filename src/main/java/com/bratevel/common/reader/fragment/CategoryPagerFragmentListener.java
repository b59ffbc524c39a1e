package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.InputCallback;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * Only onInput acts: it passes the word with true to the owner's callback. Attach and detach are
 * ignored.
 */
final class CategoryPagerFragmentListener implements InputCallback {
	final MyPagerAdapter adapter;

	CategoryPagerFragmentListener(MyPagerAdapter pagerAdapter) {
		this.adapter = pagerAdapter;
	}

	@Override
	public final void onAttach() {
	}

	@Override
	public final void onInput(String word) {
		if (this.adapter.owner.iset != null)
			((KeyValueCallback) this.adapter.owner.iset).onSwitch(word, true);
	}

	@Override
	public final void onDetach() {
	}
}
