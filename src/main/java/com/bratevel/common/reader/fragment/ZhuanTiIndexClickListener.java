package com.bratevel.common.reader.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Jumps the list to the start of the chosen index group.
 */
final class ZhuanTiIndexClickListener implements AdapterView.OnItemClickListener {

   final ZhuanTiListFragment fragment;

   ZhuanTiIndexClickListener(ZhuanTiListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      int sum = 0;

      // Adds the group sizes before the chosen one; for example sizes [3, 5, 2] and position 2
      // give 8, and the selection becomes 9.
      for(int i = 0; i < position; ++i) {
         sum += ((Integer)this.fragment.positions.get(i)).intValue();
      }

      this.fragment.listView.setSelection(sum + 1);
   }
}
