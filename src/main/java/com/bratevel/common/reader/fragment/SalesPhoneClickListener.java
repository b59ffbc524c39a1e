/*
 * Tap handler on the application tip screen that opens the call dialog for the sales_phone2
 * number, the same dialog PhoneFooterClickListener opens from the company list.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class SalesPhoneClickListener implements View.OnClickListener {
    final CompanyApplyTipFragment1 fragment;

    SalesPhoneClickListener(CompanyApplyTipFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showCallDialog(fragment.activity, fragment.activity.getResources().getString(R.string.sales_phone2));
    }
}
