/*
 * Key-value callback for a CompanyAnnoMainFragment1. onAttach pops the top page, onSubmit and
 * onDetach ignore their calls, and onSwitch pushes a magazine detail page for a book.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

final class CompanyAnnoDetailListener implements
        KeyValueCallback {
    final CompanyAnnoMainFragment1 companyAnnoFragment;

     CompanyAnnoDetailListener(CompanyAnnoMainFragment1 fragment) {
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
    public final void onSubmit(String key, String value) {
    }

    @Override
    public final void onSwitch(String bookId, boolean isEnabled) {
    	CompanyAnnoMainFragment1 companyAnnoFragment = this.companyAnnoFragment;
        // The fragment builds the detail page with true fixed in the second slot and isEnabled in
        // the third; MagazineDetailOpenListener passes false in that second slot.
        MagzineDetailFragment1 magzineDetailFragment = companyAnnoFragment.newMagzineDetailFragment(bookId, true, isEnabled);
        // The pushed detail page becomes the top of this fragment's stack.
        companyAnnoFragment.addFragment(magzineDetailFragment);
    }
}
