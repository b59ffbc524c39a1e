/*
 * Opens the detail screen for the item's magazine with url, position and a final 0. It does this
 * only while the item view is not expanded; clicks on an expanded item are ignored.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class ItemOpenClickListener2 implements View.OnClickListener {

    final HudongListItemView itemView;
    final int position;
    final String url;

    ItemOpenClickListener2(HudongListItemView hudongListItemView, String str, int i) {
        itemView = hudongListItemView;
        url = str;
        position = i;
    }

   @Override
   public final void onClick(View view) {
        //留言/摘录/收藏 详情
        if (!itemView.expanded)
           ActivityNavigator.openHudongDetail(itemView.context, itemView.magazine, url, position, 0);
    }

}
