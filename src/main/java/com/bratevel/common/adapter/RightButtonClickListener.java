/*
 * Forwards a click to BookListAdapter.onDownloadClick as the PDF variant (isLeft false); getView
 * attaches it to the row's left button, whose view is cast to BookItemRelativeLayout.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.newcustom.view.BookItemRelativeLayout;

final class RightButtonClickListener implements View.OnClickListener{
	final BookListAdapter adapter;
	final BookmarkBean bookmark;
	@Override
	public void onClick(View v) {
		BookListAdapter.onDownloadClick(adapter, (BookItemRelativeLayout) v, false, bookmark);
	}
	RightButtonClickListener(BookListAdapter adapter, BookmarkBean bookmark) {
		super();
		this.adapter = adapter;
		this.bookmark = bookmark;
	}
}
