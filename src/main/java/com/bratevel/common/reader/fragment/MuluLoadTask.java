/*
 * Loads the article list of magazine magId off the main thread and shows sharedPrefs while it
 * runs. A usable result replaces fragment.magazine and items and gets a new MuluAdapter. Without
 * read rights, only the first three articles are kept.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.util.AppUtils;

final class MuluLoadTask extends AsyncTask<Void, Void, Object> {
	private final MagzineMuluFragment1 fragment;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.sharedPrefs.show();
	}

	MuluLoadTask(MagzineMuluFragment1 fragment1) {
		this.fragment = fragment1;
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return fragment.cacheManager.getArticleList(fragment.magId);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		SubjectInfo result = (SubjectInfo) obj;
		super.onPostExecute(result);
		fragment.sharedPrefs.dismiss();
		if (!isCancelled()) {
			if (result != null && result.items != null) {
				// Status 0 counts as a failure: only the server message is shown and the current
				// list stays.
				if (result.status == 0) {
					AppUtils.showToast(fragment.context, result.message);
				} else {
					fragment.magazine = result;
					if (!fragment.haveReadRight) {
						// 删除多余的item，用户无权限的默认显示三篇
						if (fragment.magazine.items != null && fragment.magazine.items.size() > 3) {
							// Trims from the end: with 10 items, num is 7, and seven removals
							// leave indices 0 to 2.
							int num = fragment.magazine.items.size() - 3;
							for (int i = 0; i < num; i++) {
								fragment.magazine.items.remove(fragment.magazine.items.size() - 1);
							}
						}
						AppUtils.showToast(fragment.context, "试读三篇");// 弹出tost
					}
					fragment.items = fragment.magazine.items;
					// A new adapter is set on each load instead of notifying the old one.
					fragment.adapter = new MuluAdapter(fragment);
					fragment.listView.setAdapter(fragment.adapter);
				}
			}

		}
	}

}
