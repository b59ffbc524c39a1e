/*
 * Text callback for a CompanyAnnoMainFragment1 that only reacts to onAttach, by popping the top
 * page. Submitted text and onDetach are both ignored.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.TextCallback;

final class CompanyAnnoEmptyListener implements TextCallback {

    final  CompanyAnnoMainFragment1 companyAnnoFragment;

     CompanyAnnoEmptyListener(CompanyAnnoMainFragment1 fragment) {
        this.companyAnnoFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        companyAnnoFragment.popFragment();
    }

    @Override
    public final void onTextSubmitted(String text) {
    }
}
