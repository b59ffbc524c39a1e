/*
 * Confirmation for a company switch that CompanyItemClickListener starts. Confirming closes the
 * dialog, moves the adapter's check to the clicked position and redraws the list, then passes the
 * chosen CompanyBean to CompanyListFragment1.switchCompany.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class CompanySwitchDialog extends CommonDialog {
    final CompanyItemClickListener itemListener;

    CompanySwitchDialog(CompanyItemClickListener itemListener, Context context) {
        super(context);
        this.itemListener = itemListener;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        itemListener.adapter.selectedPosition = itemListener.position;
        itemListener.adapter.notifyDataSetChanged();
        CompanyListFragment1.switchCompany(itemListener.adapter.fragment, itemListener.item);
    }
}
