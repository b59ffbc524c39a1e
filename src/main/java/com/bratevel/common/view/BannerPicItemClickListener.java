/*
 * Handles taps on XListViewBanner_pic items. If the owner has a listener, only its onTrigger runs
 * and the tapped item is not looked at. Otherwise a tapped item of type 1 opens the image reader
 * on the whole item list, and items of any other type are ignored.
 */
package com.bratevel.common.view;

import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

import java.util.List;

final class BannerPicItemClickListener implements ItemClickCallback {

    final XListViewBanner_pic owner;

    BannerPicItemClickListener(XListViewBanner_pic owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(int currentItem) {
        if (owner.listener != null) {
            owner.listener.onTrigger();
        } else {
            ListItemSubMediaBean bean = (ListItemSubMediaBean) owner.items.get(currentItem);
            if (bean.type == 1) {
                List items = owner.items;
                // The list and the tapped index are handed over through the static
                // AppState.currentMagazine, not as arguments to openImageRead.
                CategoryInfo info = new CategoryInfo();
                info.mediaList = items;
                info.index = currentItem;
                AppState.currentMagazine = info;
                ActivityNavigator.openImageRead(owner.getContext(), true, false);
            }
        }
    }
}
