/*
 * Click handler that only closes the fragment's type dialog; unlike the option listeners, it
 * leaves typeView and orgType unchanged.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class ApplyDialogCancelListener implements View.OnClickListener {
    final CompanyApplyFragment1 fragment;

    ApplyDialogCancelListener(CompanyApplyFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.typeDialog.cancel();
    }
}
