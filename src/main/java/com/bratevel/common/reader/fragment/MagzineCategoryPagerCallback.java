package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.InputCallback;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * Only onInput acts: it passes the word with true to the owner's callback. Input start and end are
 * ignored.
 */
final class MagzineCategoryPagerCallback implements InputCallback {
	final MagzineCategoryFragment1.MyPagerAdapter adapter;

	MagzineCategoryPagerCallback(MagzineCategoryFragment1.MyPagerAdapter pagerAdapter)
	{
		this.adapter = pagerAdapter;
	}

	@Override
	public final void onInputStart()
	{
	}

	@Override
	public final void onInput(String word)
	{
		if (this.adapter.owner.callback != null)
			((KeyValueCallback) this.adapter.owner.callback).onSwitch(word, true);
	}

	@Override
	public final void onInputEnd()
	{
	}

}
