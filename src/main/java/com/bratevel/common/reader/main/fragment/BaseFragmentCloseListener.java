/*
 * Close callback for a BaseMainFragment1, where onAttach pops the top page and onDetach is empty.
 * MagazineNavigationListener gives it to the catalogue page it pushes.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class BaseFragmentCloseListener implements BaseCallback {
    final  BaseMainFragment1 baseFragment;

     BaseFragmentCloseListener(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
    }
}
