/*
 * Back callback for a BaseMainFragment1. onAttach pops the top page off that fragment's stack, and
 * onDetach is empty.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class MainFragmentBackListener implements BaseCallback {
    final BaseMainFragment1 baseFragment;

    MainFragmentBackListener(BaseMainFragment1 fragment) {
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
