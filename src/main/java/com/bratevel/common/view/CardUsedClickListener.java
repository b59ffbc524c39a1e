/*
 * Click handler attached to both buttons of an OpenCompanyCardView whose card is already used. It
 * only shows a toast saying the card has been used.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.util.AppUtils;

final class CardUsedClickListener implements View.OnClickListener {

    final OpenCompanyCardView openCompanyCardView;

    CardUsedClickListener(OpenCompanyCardView openCompanyCardView) {
        this.openCompanyCardView = openCompanyCardView;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showToast(openCompanyCardView.context, "此卡已使用");
    }

}
