/*
 * TagSelectListener that forwards a tag selection to the fragment's iset as
 * AccountCallback.onSwitch. Nothing happens while iset is null.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.AccountCallback;
import com.bratevel.common.view.TagSelectListener;

final class MagazineFragmentCallback implements TagSelectListener {
	final MagazineFragment1 fragment;

	MagazineFragmentCallback(MagazineFragment1 paramMagazineListFragment)
	{
		this.fragment = paramMagazineListFragment;
	}
	@Override
	public final void onSelect(String tab, boolean user)
	{
		// The cast requires iset to implement AccountCallback.
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onSwitch(tab, user);
	}
}
