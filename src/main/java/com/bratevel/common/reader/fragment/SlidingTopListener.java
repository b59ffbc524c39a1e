/*
 * Scrolls the detail fragment to the top when its tab is selected again.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.TabReselectListener;

final class SlidingTopListener implements TabReselectListener {

   final ActDetailFragment fragment;

   SlidingTopListener(ActDetailFragment fragment) {
      this.fragment = fragment;
   }

   public final void onReselect() {
      fragment.slidingTop();
   }
}
