/*
 * Tap handler for the company list footer built by CompanyListFooterTask. It reaches the activity
 * through the task's fragment and opens the call dialog for the sales_phone2 number.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class PhoneFooterClickListener implements View.OnClickListener {
    final CompanyListFooterTask task;

    PhoneFooterClickListener(CompanyListFooterTask t) {
        task = t;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showCallDialog(task.fragment.activity, task.fragment.activity.getResources().getString(R.string.sales_phone2));
    }
}
