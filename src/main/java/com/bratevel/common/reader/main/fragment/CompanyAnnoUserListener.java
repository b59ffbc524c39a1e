package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.fragment.callback.BookCallback;

/**
 * Book callback. Selecting a book pushes the page built by newBookFragment for that item. onAttach
 * pops the top page.
 */
final class CompanyAnnoUserListener implements BookCallback {
    final CompanyAnnoMainFragment1 companyAnnoFragment;

    CompanyAnnoUserListener(CompanyAnnoMainFragment1 fragment) {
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
    public final void onBookSelected(MagazineBean bookItem) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newBookFragment(bookItem));
    }
}
