package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.InputCallback;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * Only onInput acts: it passes the word with true to the owner's callback. Attach and detach are
 * ignored.
 */
final class MagzineCategoryPagerCallback implements InputCallback {
	final MagzineCategoryFragment1$MyPagerAdapter adapter;

	MagzineCategoryPagerCallback(MagzineCategoryFragment1$MyPagerAdapter pagerAdapter)
	{
		this.adapter = pagerAdapter;
	}

	@Override
	public final void onAttach()
	{
	}

	@Override
	public final void onInput(String word)
	{
		if (this.adapter.fragment.callback != null)
			((KeyValueCallback) this.adapter.fragment.callback).onSwitch(word, true);
	}

	@Override
	public final void onDetach()
	{
	}

}
