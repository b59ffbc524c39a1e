/*
 * Opens the shelf detail screen for a folder row, passing the folder's name and superId with the
 * fixed arguments 1 and null; BookListAdapter attaches it to the whole folder row view.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.util.ActivityNavigator;

final class FolderClickListener implements View.OnClickListener{
	final BookListAdapter adapter;
	final BookmarkBean bookmark;
	@Override
	public void onClick(View v) {
		ActivityNavigator.openBookShelfDetail(adapter.activity, 1, bookmark.getName(),
				bookmark.getSuperId(), null);
	}
	
	FolderClickListener(BookListAdapter adapter, BookmarkBean bookmark) {
		super();
		this.adapter = adapter;
		this.bookmark = bookmark;
	}
}
