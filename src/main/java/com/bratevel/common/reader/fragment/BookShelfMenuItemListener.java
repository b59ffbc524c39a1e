package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.special.swipemenulistview.SwipeMenuItemClickListener;

// Gets the bookmark at position and hands it to the shelf fragment when the item view type is 0.
final class BookShelfMenuItemListener implements SwipeMenuItemClickListener {
   final BookShelfFragment shelfFragment;

   BookShelfMenuItemListener(BookShelfFragment f) {
      this.shelfFragment = f;
   }
   
   @Override
   public final void onMenuItemClick(int position) {
      // The bookmark is fetched for every row type, before the type check. Only rows of view type
      // 0 ever reach handleBookmark.
      BookmarkBean bookmark = this.shelfFragment.adapter.getBookItem(position);
      if (this.shelfFragment.adapter.getItemViewType(position) == 0) {
         this.shelfFragment.handleBookmark(bookmark, position);
      }
   }
}
