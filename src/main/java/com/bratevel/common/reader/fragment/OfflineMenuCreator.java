/*
 * Builds the swipe menu for each offline list row. Rows of view type 0 get a 50 dp delete item
 * with id 0, and every other type gets a zero-width item with id 1.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.special.swipemenulistview.SwipeMenu;
import com.bratevel.special.swipemenulistview.SwipeMenuCreator;
import com.bratevel.special.swipemenulistview.SwipeMenuItem;

/**
 * 列表菜单创建逻辑
 */
final class OfflineMenuCreator implements SwipeMenuCreator {

	final OfflineMagazineFragment fragment;

	OfflineMenuCreator(OfflineMagazineFragment offlineMagazineFragment) {
		fragment = offlineMagazineFragment;
	}

	@Override
	public void create(SwipeMenu swipeMenu, int position) {
		if(fragment.adapter.getItemViewType(position) == 0){
			// create "删除" item  
			SwipeMenuItem deleteItem = new SwipeMenuItem(  
				fragment.act);   
			// set item background  
			deleteItem.setBackground(R.color.double_default_color);         
			// The width is converted from dp to pixels so the button keeps the same physical size
			// on screens of any density.
			deleteItem.setWidth(AppUtils.dpToPx(fragment.act,  
					50));   
			deleteItem.setup();
			deleteItem.setId(0);
			// add to menu  
			swipeMenu.addMenuItem(deleteItem);  
		}else{
			// create "删除" item  
			SwipeMenuItem deleteItem = new SwipeMenuItem(  
				fragment.act);  
			// set item background  
			deleteItem.setBackground(R.color.common_red_color);  
			// Zero width leaves this menu with no visible area on rows that are not type 0.
			deleteItem.setWidth(0);  
			deleteItem.setup();
			deleteItem.setId(1);
			// add to menu  
			swipeMenu.addMenuItem(deleteItem);  
		}
	}

}
