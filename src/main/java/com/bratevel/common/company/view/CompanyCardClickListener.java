package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Zan requires a real name in prefs.
 */
final class CompanyCardClickListener implements View.OnClickListener {

    final HudongListItemView itemView;
    CompanyCardClickListener(HudongListItemView hudongListItemView) {
        itemView = hudongListItemView;
    }

    @Override
    public final void onClick(View view) {
        //点赞
        if (TextUtils.isEmpty(AppPrefs.getRealname(itemView.context))) {
            //提示用户去完善资料
            AppUtils.showToastByResId(itemView.context, R.string.tip_add_company_card_info);
            // Without a real name, the user gets a toast and the name card screen, and no zan is
            // sent.
            ActivityNavigator.openLookNameCard(itemView.context, null);
        } else {
            HudongListItemView.startZanTask(itemView);
        }
    }

}
