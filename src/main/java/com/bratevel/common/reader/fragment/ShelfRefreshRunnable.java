/*
 * Runnable whose only work is to show the soft keyboard for the shelf fragment's act, so the
 * request can be deferred by posting it.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.BookShelfUtils;

// run() -> BookShelfUtils.showSoftKeyboard(fragment.act)
final class ShelfRefreshRunnable implements Runnable {
   final BookShelfFragment fragment;

   ShelfRefreshRunnable(BookShelfFragment f) {
      this.fragment = f;
   }
   
   @Override
   public final void run() {
      BookShelfUtils.showSoftKeyboard(this.fragment.act);
   }
}
