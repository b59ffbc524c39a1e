/*
 * Handles a click that adds a company card. With no real name stored in prefs, it shows a hint
 * toast and opens the name card screen. Otherwise it opens the default comment screen with the
 * item's magazine id, type 3 and this listener's position.
 */
package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class CardAddClickListener implements View.OnClickListener {

    final HudongListItemView itemView;
    /**
     * List position captured at bind time and passed unchanged to the comment screen.
     */
    final int position;
    CardAddClickListener(HudongListItemView hudongListItemView, int i) {
        itemView = hudongListItemView;
        position = i;
    }

    @Override
    public final void onClick(View view) {
       
        if (TextUtils.isEmpty(AppPrefs.getRealname(itemView.context))) {
            //提示用户去完善资料
            AppUtils.showToastByResId(itemView.context, R.string.tip_add_company_card_info);
            ActivityNavigator.openLookNameCard(itemView.context, null);
        } else ActivityNavigator.openSendCommentDefault(itemView.context, itemView.magazine.id, 3, position);
    }
}
