/*
 * Click handler for one company row. When the row's eId differs from the stored company eId it
 * opens a CompanySwitchDialog whose prompt names that company, and clicking the current company
 * does nothing.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.util.AppPrefs;

final class CompanyItemClickListener implements View.OnClickListener {
    final CompanyListAdapter adapter;
    final CompanyBean item;
    final int position;

    CompanyItemClickListener(CompanyListAdapter adapter, CompanyBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!item.eId.equals(AppPrefs.getCompanyEId(adapter.fragment.context))) {
            new CompanySwitchDialog(this, adapter.fragment.context).showCommit("确定要切换到企业：" + item.eName + "吗？", "确定", "取消", false);
        }
    }
}
