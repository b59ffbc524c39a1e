package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.special.swipemenulistview.SwipeMenu;
import com.bratevel.special.swipemenulistview.SwipeMenuCreator;
import com.bratevel.special.swipemenulistview.SwipeMenuItem;

// Configures the swipe menu of a row based on its item view type.
// Type 0 -> item 0, 50dp wide, default color
// Other types -> item 1, width 0, red color
final class BookShelfMenuCreator implements SwipeMenuCreator {
   final BookShelfFragment shelfFragment;

   BookShelfMenuCreator(BookShelfFragment f) {
      this.shelfFragment = f;
   }
   
   /**
    * Only type 0 rows get a visible 50dp item with id 0. All other types get a zero-width item
    * with id 1.
    */
   @Override
   public final void create(SwipeMenu menu, int position) {
      if (this.shelfFragment.adapter.getItemViewType(position) == 0) {
         SwipeMenuItem item = new SwipeMenuItem(this.shelfFragment.act);
         item.setBackground(R.color.double_default_color);
         item.setWidth(AppUtils.dpToPx(this.shelfFragment.act, 50));
         item.setup();
         item.setId(0);
         menu.addMenuItem(item);
      } else {
         SwipeMenuItem item2 = new SwipeMenuItem(this.shelfFragment.act);
         item2.setBackground(R.color.common_red_color);
         item2.setWidth(0);
         item2.setup();
         item2.setId(1);
         menu.addMenuItem(item2);
      }
   }
}
