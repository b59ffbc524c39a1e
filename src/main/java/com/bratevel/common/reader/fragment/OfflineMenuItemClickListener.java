/*
 * Deletes an offline entry when its swipe menu item is clicked, but only for rows of view type 0,
 * the same rows that OfflineMenuCreator gives a visible delete item.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.special.swipemenulistview.SwipeMenuItemClickListener;

/**
 * 列表侧滑菜单点击逻辑
 */
final class OfflineMenuItemClickListener implements SwipeMenuItemClickListener {

	final OfflineMagazineFragment fragment;

	OfflineMenuItemClickListener(OfflineMagazineFragment offlineMagazineFragment) {
		fragment = offlineMagazineFragment;
	}

	@Override
	public void onMenuItemClick(int position) {
		
		BookmarkBean bookmark = (BookmarkBean) fragment.adapter.getItem(position);
        if(fragment.adapter.getItemViewType(position) == 0){
            fragment.deleteItem(bookmark,position);
		}
	}

}
