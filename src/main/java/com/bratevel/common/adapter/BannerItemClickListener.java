/*
 * Handles taps on banner pages. It reads the page index from the tapped view's tag, which must be
 * an Integer, or the cast fails. It then either passes the index to the adapter's page listener or
 * looks up the item at that index in the adapter's items and opens its url according to the item's
 * type and action type.
 */
package com.bratevel.common.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ActivityNavigator;

final class BannerItemClickListener implements View.OnClickListener {
	final BannerAdapter adapter;

	BannerItemClickListener(BannerAdapter bannerAdapter) {
		adapter = bannerAdapter;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// A page listener, when set, takes over completely; the built-in navigation below runs
		// only when no listener is set and the index is inside the item list.
		if (adapter.pageListener != null) {
			adapter.pageListener.onItemClick(index);
		} else if (!(adapter.items == null || adapter.items.size() == 0) && (index <= adapter.items.size() - 1)) {
			final ListItemSubMediaBean item = (ListItemSubMediaBean) adapter.items.get(index);
			// Type 1 items open by action type: 1 in the external browser, 2 in an in-app web
			// page. Type 2 items play the url as a video.
			if (item.type == 1) {
				switch (item.actionType) {
				case 1://url
					ActivityNavigator.openUrlInBrowser(adapter.context,
							item.url);
					break;
				case 2:
					ActivityNavigator.openWebPage(adapter.context, item.url,
							false, null);
					break;
				case 3:
					if (TextUtils.isEmpty(item.url)) {

					}
					break;
				default:
					break;
				}

			} else if (item.type == 2) {
				ActivityNavigator.openAdVideo(adapter.context, item.url);
			}

		}
	}
}
