package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

/**
 * Builds a CategoryInfo from the item and opens image reading.
 */
final class ShareClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	final ArticleBean2 item;

	ShareClickListener(InfoListAdapter adapter, ArticleBean2 item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		// The title, media list and type are copied. The result is stored in the shared
		// AppState.currentMagazine before navigation, so the latest click replaces any earlier
		// value.
		CategoryInfo magInfo = new CategoryInfo();
		magInfo.title = item.title;
		magInfo.mediaList = item.mediaList;
		magInfo.type = item.type;
		AppState.currentMagazine = magInfo;
		ActivityNavigator.openImageRead(adapter.context, false, false);
	}
}
