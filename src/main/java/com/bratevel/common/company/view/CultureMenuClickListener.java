package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.bean.PayInfo;
import com.bratevel.newcustom.view.CircleCountTextView;

  /**
   * Clears one menu item's unread badge and takes its counts off the menu-wide totals, then
   * reports both.
   */
  final class CultureMenuClickListener implements View.OnClickListener {
        final CultureMenuLinearlayout menu;
         final PayInfo item;
         final boolean keepCount;
         final CircleCountTextView countView;

    CultureMenuClickListener(CultureMenuLinearlayout linearlayout, PayInfo payInfo, boolean keep, CircleCountTextView view) {
        menu = linearlayout;
        item = payInfo;
        keepCount = keep;
        countView = view;
    }

    @Override
    public final void onClick(View view) {
        // Subtract before count is zeroed, or the total would not drop.
        menu.totalCount = menu.totalCount - item.count;
        // With keepCount set, totalNewCount is left as is. newCount itself is never reset.
        if (!keepCount)
            menu.totalNewCount = menu.totalNewCount - item.newCount;
        item.count = 0;
        countView.showDot(false);
        // Removal is reported before the new totals.
        menu.callback.notifyItemRemoved(item);
          menu.callback.notifyCountChanged(menu.totalCount, menu.totalNewCount);
    }
}
