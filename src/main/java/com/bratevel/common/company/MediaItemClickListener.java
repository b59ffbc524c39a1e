/*
 * Opens the image reader on the tapped photo of the adapter's data. The reader gets its list and
 * start index from the shared AppState.currentMagazine, so that is set before openImageRead is
 * called.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

final class MediaItemClickListener implements View.OnClickListener {

	final PhotoListAdapter adapter;
	final int position;

	MediaItemClickListener(PhotoListAdapter photolistadapter, int i) {
		adapter = photolistadapter;
		position = i;
	}

	@Override
	public final void onClick(View view) {
		CategoryInfo categoryinfo = new CategoryInfo();
		categoryinfo.title = "";
		categoryinfo.index = position;
		categoryinfo.mediaList = adapter.data.mediaList;
		AppState.currentMagazine = categoryinfo;
		ActivityNavigator.openImageRead(adapter.fragment.activity, false, true);
	}
}
