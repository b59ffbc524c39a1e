package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.fragment.callback.BookCallback;

/**
 * Book callback. Selecting a book pushes the photo list page for that album. onAttach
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
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newPhotoListFragment(companyAnnoFragment, bookItem));
    }
}
