/*
 * Search dialog for MagzineCategoryFragment1 that sends a chosen keyword on to the fragment's
 * callback as a titled submission.
 */
package com.bratevel.common.reader.fragment;

import android.content.Context;

import com.bratevel.common.popup.SearchDialog;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

final class MagzineCategorySearchListener extends SearchDialog {
	final MagzineCategoryFragment1 fragment;

	MagzineCategorySearchListener(MagzineCategoryFragment1 paramMagazineCategoryFragment, Context context)
	{
		super(context);
		this.fragment = paramMagazineCategoryFragment;
	}

	@Override
	public final void onKeywordSelected(String keyword)
	{
		// The title is the keyword behind a fixed label. The callback must be a KeyValueCallback,
		// and nothing is sent while it is null.
		String title = "搜索：" + keyword;
		if (this.fragment.callback != null)
			((KeyValueCallback) this.fragment.callback).onSubmit(title, keyword);
	}
}
