package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.TextCallback;

/**
 * Text callback. Submitted text opens the boss list page titled with that text, and onAttach pops the top
 * page.
 */
final class CompanyAnnoSearchListener implements
        TextCallback {
    final  CompanyAnnoMainFragment1 companyAnnoFragment;

     CompanyAnnoSearchListener(CompanyAnnoMainFragment1 fragment) {
        this.companyAnnoFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        companyAnnoFragment.popFragment();
    }

    /**
     * Each submission pushes one more page, even for repeated text.
     */
    @Override
    public final void onTextSubmitted(String text) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newBossListFragment(companyAnnoFragment, text));
    }
}
