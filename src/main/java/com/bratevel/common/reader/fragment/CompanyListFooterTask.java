/*
 * Queries the application state with the same applyCompany call as ApplyTipLoadTask and, when the
 * answer asks for a tip, appends a footer to the company list. The footer shows the server's tip
 * text followed by an underlined sales phone hint in the theme color. Tapping it opens the call
 * dialog through PhoneFooterClickListener.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class CompanyListFooterTask extends AsyncTask {
    final CompanyListFragment1 fragment;

    CompanyListFooterTask(CompanyListFragment1 f) {
        fragment = f;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fragment.dataSource.applyCompany(1, 0, 0, "", "");
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseBean data = (ResponseBean) result;
        super.onPostExecute(data);
        if (isCancelled()) {
            return;
        }
        if (data != null) {
            // A footer is added only for status 1 with data and tipFlag 1; a null response or any
            // other value leaves the list unchanged.
            if (data.status == 1 && data.data != null && data.data.tipFlag == 1) {
                TextView mFooterView = (TextView) LayoutInflater.from(fragment.activity).inflate(
                        R.layout.item_textview, null);
                mFooterView.setText(data.data.tipText + "\n\n");
                SpanUtils.appendUnderlineColored(mFooterView, fragment.activity.getResources().getString(R.string.sales_phone_tip),
                        AppUtils.getThemeColor(fragment.activity));
                mFooterView.setOnClickListener(new PhoneFooterClickListener(this));
                // Pull-to-load is switched off when the footer is added, so no further pages load
                // beneath it.
                fragment.listView.setPullLoadEnable(false);
                fragment.listView.addFooterView(mFooterView);
            }
        }
    }
}
