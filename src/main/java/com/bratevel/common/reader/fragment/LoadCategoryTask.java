/*
 * Fetches one page of magazines for a category in the background and applies it to the fragment's
 * pull list on the main thread. Mode 0 replaces the shown list with the result. Mode 1 appends the
 * result's items to categoryBean and redraws, as a load-more does. Each path ends by telling the
 * list whether more data exists, judged by a non-empty nextUrl.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ListInfo;

final class LoadCategoryTask extends AsyncTask{

	final PagerMagzineCategoryFragment fragment;

	final boolean isNewest;

	final String categoryId;

	final int mode;

	LoadCategoryTask(PagerMagzineCategoryFragment pagerMagzineCategoryFragment, boolean isNewest, String categoryId, int mode) {
		fragment = pagerMagzineCategoryFragment;
		this.isNewest = isNewest;
		this.categoryId = categoryId;
		this.mode = mode;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fragment.readRecords.getMagazineByPageFlag(isNewest, fragment.category.id, "newest", categoryId, false);
	}

	@Override
	protected void onPostExecute(Object result) {
		ListInfo info = (ListInfo) result;
		super.onPostExecute(info);
		// Results are dropped once the list view is gone or the fragment is detached, since both
		// are used below.
		if(fragment.listView == null){
			return;
		}
		
		if(fragment.getActivity() == null){
			return;
		}
		
		if (isCancelled()) {
			// task已经被取消
			fragment.listView.stopRefresh();
			boolean hasMore = (info != null) && !TextUtils.isEmpty(info.nextUrl);
			fragment.listView.setNoMoreData(!hasMore);
			return;
		}
		switch (mode) {
		case 0: {
			PagerMagzineCategoryFragment.onCategoryLoaded(fragment, info);
			if (!isNewest) {
				fragment.listView.stopRefresh();
			}
			boolean hasMore = (info != null) && !TextUtils.isEmpty(info.nextUrl);
			fragment.listView.setNoMoreData(!hasMore);
			if (fragment.userVisible) {
				fragment.showBannerOnce();
			}
			break;
		}
		case 1:
			if ((info == null) || (info.items == null)) {
				fragment.listView.setNoMoreData(true);
			} else {
				// nextUrl is replaced before the items are appended, so the next load-more
				// continues from this page's link.
				fragment.categoryBean.nextUrl = info.nextUrl;
				fragment.categoryBean.items.addAll(info.items);
				PagerMagzineCategoryFragment.onCategoryLoaded(fragment, fragment.categoryBean);
				boolean hasMore = (info != null) && !TextUtils.isEmpty(info.nextUrl);
				fragment.listView.setNoMoreData(!hasMore);
			}
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
