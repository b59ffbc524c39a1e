/*
 * Forget-password page bound to a BaseMainFragment1. notifyListener pops it, and a successful
 * reset copies the new username and password into the base fragment's login page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.UserForgetPwdFragment1;

public final class ForgetPasswordCallback extends UserForgetPwdFragment1 {
    final BaseMainFragment1 baseFragment;

    ForgetPasswordCallback(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void notifyListener() {
        baseFragment.popFragment();
    }

    @Override
    public final void onResetSuccess(String username, String password) {
        // loginFragment may be null, in which case the reset credentials are not passed anywhere.
        if (baseFragment.loginFragment != null) {
            baseFragment.loginFragment.fillCredentials(username, password);
        }
    }
}
