/*
 * Click handler for the commit button of a LoggedInCompanyCardView whose card is already used. It
 * only shows a toast saying the card has been used.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.util.AppUtils;

final class LoggedInCardUsedListener implements View.OnClickListener {

    final LoggedInCompanyCardView loggedInCompanyCardView;

    LoggedInCardUsedListener(LoggedInCompanyCardView loggedInCompanyCardView) {
        this.loggedInCompanyCardView = loggedInCompanyCardView;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showToast(loggedInCompanyCardView.context, "此卡已使用");
    }

}
