/*
 * Toggle callback on a BaseMainFragment1. Checking an item pushes a magazine detail page for that
 * book, and onAttach pops the top page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.callback.ToggleItemCallback;

final class MagazineDetailOpenListener implements ToggleItemCallback {
    final BaseMainFragment1 baseFragment;

     MagazineDetailOpenListener(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
    }

    @Override
    public final void onChecked(String bookId, boolean isOnline) {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        // False is fixed in the second slot and isOnline goes in the third, while
        // CompanyAnnoDetailListener passes true in that second slot.
        MagzineDetailFragment1 magzineDetailFragment = baseFragment.newMagzineDetailFragment(bookId, false, isOnline);
        baseFragment.addFragment(magzineDetailFragment);
    }

}
