/*
 * Opens the name card of one praising user: it keeps the adapter and the row's UserInfo, and on
 * click passes the adapter's context and the user's accountId to ActivityNavigator.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.ActivityNavigator;

final class ZanItemClickListener implements View.OnClickListener {
    final UserInfo bean;
    final ZanAdapter adapter;

    ZanItemClickListener(ZanAdapter zanAdapter, UserInfo userInfo) {
        this.adapter = zanAdapter;
        this.bean = userInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityNavigator.openLookNameCard(this.adapter.context, this.bean.accountId);
    }
}
