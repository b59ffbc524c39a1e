package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ListInfo;

/**
 * Loads a magazine list: by search key, else by brand (other issues), else by user list action
 * (purchases, favourites). Type 0 loads the first page, 1 the next one from listData.nextUrl.
 */
final class MagazineListLoadTask extends AsyncTask<Void, Void, ListInfo> {
	final MagzineListFragment fragment;
	final int loadType;

	MagazineListLoadTask(MagzineListFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	protected final ListInfo doInBackground(Void... params) {
		boolean first = loadType == 0;
		if (fragment.searchKey != null) {
			return fragment.cacheManager.getMagazinePage(false, fragment.searchKey,
					first ? "http://api.example/v1/magazine/search" : fragment.listData.nextUrl);
		} else if (fragment.brandId != null) {
			return fragment.cacheManager.getMagazineList(fragment.brandId, "list",
					first ? "http://api.example/v1/magazine/sortinfo" : fragment.listData.nextUrl);
		} else if (fragment.action != null) {
			return fragment.cacheManager.getMagazineByKey(false, "magazine", fragment.action,
					first ? "http://api.example/v1/user/list" : fragment.listData.nextUrl);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(ListInfo result) {
		super.onPostExecute(result);
		fragment.dataLoader.dismiss();
		fragment.listView.stopRefresh();
		boolean eof = result == null || TextUtils.isEmpty(result.nextUrl);
		if (isCancelled()) {
			fragment.listView.setNoMoreData(eof);
			return;
		}
		if (loadType == 0) {
			MagzineListFragment.showMagazineList(fragment, result);
			if (result == null || result.items == null || result.items.size() == 0) {
				fragment.showEmptyView();
			} else {
				fragment.hideEmptyView();
			}
		} else if (result != null && result.items != null) {
			fragment.listData.nextUrl = result.nextUrl;
			fragment.listData.items.addAll(result.items);
			MagzineListFragment.showMagazineList(fragment, fragment.listData);
		}
		fragment.listView.setNoMoreData(eof);
	}
}
