/*
 * Callback for a CompanyAnnoMainFragment1 whose onAttach pops the top page of its stack. Despite
 * any refresh role, onDetach is empty.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class CompanyAnnoRefreshListener implements
        BaseCallback {
    final CompanyAnnoMainFragment1 companyAnnoFragment;

    CompanyAnnoRefreshListener(CompanyAnnoMainFragment1 fragment) {
        this.companyAnnoFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        companyAnnoFragment.popFragment();
    }
}
