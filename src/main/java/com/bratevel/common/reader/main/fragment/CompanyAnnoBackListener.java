/*
 * Callback for pages pushed on a CompanyAnnoMainFragment1. onAttach removes the top page from that
 * fragment's stack, and onDetach has no effect.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class CompanyAnnoBackListener implements BaseCallback {
    final CompanyAnnoMainFragment1 companyAnnoFragment;

     CompanyAnnoBackListener(CompanyAnnoMainFragment1 fragment) {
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
