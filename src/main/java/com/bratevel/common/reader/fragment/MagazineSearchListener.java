/*
 * Search dialog for MagazineFragment1 that turns a chosen keyword into a titled selection on the
 * fragment's iset callback.
 */
package com.bratevel.common.reader.fragment;

import android.content.Context;

import com.bratevel.common.popup.SearchDialog;
import com.bratevel.common.reader.fragment.callback.AccountCallback;

final class MagazineSearchListener extends SearchDialog {
	final MagazineFragment1 fragment;

	MagazineSearchListener(MagazineFragment1 paramMagazineListFragment, Context context)
	{
		super(context);
		this.fragment = paramMagazineListFragment;
	}

	@Override
	public final void onKeywordSelected(String keyword)
	{
		// The title is the keyword with a fixed label in front. Both the title and the raw keyword
		// are passed on, and nothing is sent while iset is null.
		String title = "搜索：" + keyword;
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onSelect(title, keyword);
	}
}
