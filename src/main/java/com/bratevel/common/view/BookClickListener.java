/*
 * Handles a click on a book row: clears the item's unread count and dot, redraws the owner, then
 * reports the item's id and title.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.BookBean;

final class BookClickListener implements View.OnClickListener {
	final MyMagItemView_w owner;
	final BookBean item;

	BookClickListener(MyMagItemView_w owner, BookBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		item.count = 0;
		owner.annoCount.showDot(false);
		owner.update();
		owner.notifySectionClicked(item.id, item.title);
	}
}
