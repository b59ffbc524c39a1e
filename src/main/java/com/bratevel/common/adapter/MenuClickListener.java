/*
 * Handles a tap on a book's cover by opening the second fragment with the book's title, null, the
 * fixed code 11 and whether pageCount equals 1.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.util.ActivityNavigator;

final class MenuClickListener implements View.OnClickListener{
	final BookListAdapter adapter;
	final BookmarkBean bookmark;
	@Override
	public void onClick(View v) {
		ActivityNavigator.openSecondFragment(adapter.activity, bookmark.getTitle(), null, 11, (bookmark.getPageCount()==1)?true:false);
	}
	
	MenuClickListener(BookListAdapter adapter, BookmarkBean bookmark) {
		super();
		this.adapter = adapter;
		this.bookmark = bookmark;
	}
}
