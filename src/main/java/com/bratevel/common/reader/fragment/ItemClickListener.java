/*
 * Handles a click on a MagazineListAdapter row. In mode 0 it opens the period detail for the row's
 * magazineId in magazine mode, or its bookId otherwise. In any other mode it switches the fragment
 * to the row's magazine.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

final class ItemClickListener implements View.OnClickListener {

    final MagazineListAdapter adapter;
    final MagazineInfo bean;

    ItemClickListener(MagazineListAdapter adapter, MagazineInfo info) {
        this.adapter = adapter;
        this.bean = info;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.mode == 0) {
            final String currentIssueId = adapter.fragment.isMag ? bean.magazineId : bean.bookId;
            adapter.fragment.openPeriodDetail(currentIssueId);
        } else MagzineDetailFragment1.switchMagazine(adapter.fragment, bean);
    }
}
