package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

/**
 * Opens the item's external link. bean.link must not be null.
 */
final class HudongLinkClickListener implements View.OnClickListener {

    final HudongListItemView itemView;
    HudongLinkClickListener(HudongListItemView hudongListItemView) {
        itemView = hudongListItemView;
    }

    @Override
    public final void onClick(View view) {
        //打开外链接的URL
        if (!TextUtils.isEmpty(itemView.bean.link.url))
            itemView.openLink(itemView.bean.link.url, itemView.bean.link.title);
    }
}
