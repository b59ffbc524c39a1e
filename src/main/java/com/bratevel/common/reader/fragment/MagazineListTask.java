/*
 * Loads one page of magazines off the main thread and applies it to MagzineListFragment1. loadType
 * 0 fetches the first page, and 1 fetches the page at magazineList.nextUrl. The source is picked
 * by the first fragment field that is set, checked in the order searchKey, brandId, action, and
 * the data comes through cacheManager. Results go back through onListLoaded, and the list is told
 * when paging ends.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ListInfo;

final class MagazineListTask extends AsyncTask<Object, Void, Object> {
	private final int loadType;
	private final MagzineListFragment1 fragment;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private final boolean isReload = false;

	MagazineListTask(MagzineListFragment1 fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The first page uses fixed endpoints. Any other loadType continues from the stored next
		// URL, so magazineList must already hold a loaded page.
		if (loadType == 0) {
			if (fragment.searchKey != null)
				return fragment.cacheManager.getMagazinePage(isReload, fragment.searchKey, "http://api.example/v1/magazine/search");
			else if (fragment.brandId != null)
				return fragment.cacheManager.getMagazineList(fragment.brandId, "list", "http://api.example/v1/magazine/sortinfo");
			else if (fragment.action != null)
				return fragment.cacheManager.getMagazineByKey(isReload, "magazine", fragment.action, "http://api.example/v1/user/list");

		} else {
			if (fragment.searchKey != null)
				return fragment.cacheManager.getMagazinePage(isReload, fragment.searchKey, fragment.magazineList.nextUrl);
			else if (fragment.brandId != null)
				return fragment.cacheManager.getMagazineList(fragment.brandId, "list", fragment.magazineList.nextUrl);
			else if (fragment.action != null)
				return fragment.cacheManager.getMagazineByKey(isReload, "magazine", fragment.action, fragment.magazineList.nextUrl);
		}
		// Reached when none of searchKey, brandId or action is set; onPostExecute then treats the
		// null like an empty result.
		return null; // still have to return some things

	}

	@Override
	protected final void onPostExecute(Object obj) {
		ListInfo result = (ListInfo) obj;
		super.onPostExecute(result);
		fragment.sharedPrefs.dismiss();
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			boolean eof = result == null ? true : TextUtils.isEmpty(result.nextUrl);
			fragment.listView.setNoMoreData(eof);

		} else {
			switch (loadType) {
			case 0:
				// The first page replaces the fragment's list, and the empty view is shown only
				// when no items came back.
				MagzineListFragment1.onListLoaded(fragment, result);

				if (!isReload) {
					fragment.listView.stopRefresh();
					if (result == null || result.items == null || result.items.size() == 0) {
						fragment.showEmpty();
					} else {
						fragment.hideEmpty();
					}
				}
				// A missing result or an empty nextUrl both mean there is no further page.
				boolean eof = result == null ? true : TextUtils.isEmpty(result.nextUrl);
				fragment.listView.setNoMoreData(eof);
				if (isReload)
					MagzineListFragment1.refreshOnce(fragment);
				break;

			case 1:
				// A null page or item list ends paging and leaves the current list untouched.
				if (result == null || result.items == null) {
					fragment.listView.setNoMoreData(true);
				} else {
					// 刷新完成，更新list和nextPage
					fragment.magazineList.nextUrl = result.nextUrl;
					// Items are appended to the list already shown, and that merged list, not the
					// page just loaded, is passed to onListLoaded.
					fragment.magazineList.items.addAll(result.items);
					MagzineListFragment1.onListLoaded(fragment, fragment.magazineList);
					eof = result == null ? true : TextUtils.isEmpty(result.nextUrl);
					fragment.listView.setNoMoreData(eof);
				}
				break;
			}
		}
	}

}
