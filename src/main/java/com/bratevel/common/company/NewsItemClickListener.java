/*
 * Handles a news row click. It puts the adapter's item list in AppState.listCache, marks the
 * clicked item read and redraws, then opens the reader at that position, passing 6 and null.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

final class NewsItemClickListener implements View.OnClickListener {
	final int position;
	final NewsAdapter adapter;

	NewsItemClickListener(NewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		AppState.listCache = adapter.data.items;
		// Marks the row read and greys it at once, as the announcements list does.
		((MagazineBean) adapter.data.items.get(position)).unreadFlag = 0;
		adapter.notifyDataSetChanged();
		ActivityNavigator.openNewReaderByCategory(adapter.fragment.activity,
				position, 6, null);
	}
}
