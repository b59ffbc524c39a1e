package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

/**
 * Avatar click: opens the poster's own feed, as the name link does. magazine.user must not be null.
 */
final class HudongLinkClickListener implements View.OnClickListener {

    final HudongListItemView itemView;
    HudongLinkClickListener(HudongListItemView hudongListItemView) {
        itemView = hudongListItemView;
    }

    @Override
    public final void onClick(View view) {
        //打开发布者的互动列表
        if (!TextUtils.isEmpty(itemView.magazine.user.accountId))
            itemView.onLinkClick(itemView.magazine.user.accountId, itemView.magazine.user.nickname);
    }
}
