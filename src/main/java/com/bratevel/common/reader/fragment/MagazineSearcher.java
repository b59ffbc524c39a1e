package com.bratevel.common.reader.fragment;

import android.content.Context;

import com.bratevel.common.popup.SearchDialog;
import com.bratevel.common.reader.fragment.listener.MainPageListener;

/**
 * Search popup of the magazine home: a picked keyword opens the search results through the host.
 */
final class MagazineSearcher extends SearchDialog {
	final MagazineFragment fragment;

	MagazineSearcher(MagazineFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void onKeywordSelected(String keyword) {
		if (fragment.iset != null) {
			((MainPageListener) fragment.iset).showSearch("搜索：" + keyword, keyword);
		}
	}
}
