/*
 * Close callback for a SettingMainFragment1. onAttach pops the top page of that fragment's stack,
 * and onDetach is empty.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class SettingFragmentCloseAdapter implements
        BaseCallback {
    final SettingMainFragment1 settingFragment;

    SettingFragmentCloseAdapter(SettingMainFragment1 fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public final void onAttach() {
        settingFragment.popFragment();
    }

    @Override
    public final void onDetach() {
    }
}
