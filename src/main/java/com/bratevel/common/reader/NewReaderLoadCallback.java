/*
 * Handles page-load events for NewReaderActivity: a non-empty item list builds the pager, while an
 * empty result or a cancel dismisses localStore and finishes the activity.
 */
package com.bratevel.common.reader;

import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.reader.loader.PageLoadCallback;

final class NewReaderLoadCallback implements PageLoadCallback {
	NewReaderLoadCallback(NewReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadStart() {

		activity.localStore.show();
	}

	@Override
	public final void onLoadResult(SubjectInfo info) {

		// A null info keeps whatever itemList the activity already had.
		if (info != null) {
			activity.itemList = info.items;
		}
		if (activity.itemList != null && activity.itemList.size() != 0) {
			activity.localStore.dismiss();
			activity.pageCount = activity.itemList.size();
			// The start index is read from the private "mId_article" preferences under magId,
			// defaulting to 0.
			activity.startIndex = activity.getApplicationContext()
					.getSharedPreferences("mId_article", 0)
					.getInt(activity.magId, 0);
			activity.initPager();
		} else {
			onLoadCancel();
		}
	}

	@Override
	public final void onLoadCancel() {

		activity.localStore.dismiss();
		activity.finish();
	}

	final NewReaderActivity activity;
}
