/*
 * Login/register page tied to a BaseMainFragment1. onTabChanged routes by request code after login
 * or registration. onForgetPassword pushes a ForgetPasswordCallback page on the same stack.
 * notifyListener pops this page and, if finishOnClose was set at construction, also finishes the
 * activity.
 */
package com.bratevel.common.reader.main.fragment;

import android.app.Activity;

import com.bratevel.common.reader.fragment.UserLoginRegisterFragment1;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;

public final class LoginRegisterResultHandler extends
        UserLoginRegisterFragment1 {
    final BaseMainFragment1 baseFragment;
    final boolean finishOnClose;

    LoginRegisterResultHandler(BaseMainFragment1 fragment, boolean z) {
        this.baseFragment = fragment;
        this.finishOnClose = z;
    }

    // With a company id stored the main screen is opened; otherwise this page is closed and the fragment below is told.
    @Override
    public final void onTabChanged(int requestCode) {
        Activity activity;
        // Codes 10, 80 and 99 all test the stored company id but differ in what follows. Code 12
        // finishes the activity with RESULT_OK, 150 only pops, and any other code is ignored.
        switch (requestCode) {
            case 10:
                activity = getActivity();
                if (AppPrefs.getCompanyEId(activity) != null) {
                    // For 10 the company main screen is opened with true, and unlike 80 and 99 the
                    // activity is not finished here.
                    ActivityNavigator.openCompanyMain(activity, true);
                } else {
                    baseFragment.popFragment();
                    // After the pop, getTopFragment is the page below, which gets the same request
                    // code with result code 1 and no data. For example, request 80 without a
                    // company id pops and calls onActivityResult(80, 1, null).
                    baseFragment.getTopFragment().onActivityResult(requestCode, 1, null);
                }
                break;
            case 12:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case 80:
                activity = getActivity();
                if (AppPrefs.getCompanyEId(activity) != null) {
                    ActivityNavigator.openMainFragment(getActivity());
                    getActivity().finish();
                } else {
                    baseFragment.popFragment();
                    baseFragment.getTopFragment().onActivityResult(requestCode, 1, null);
                }
                break;
            case 99:
                activity = getActivity();
                if (AppPrefs.getCompanyEId(activity) != null) {
                    ActivityNavigator.openMainFragment(getActivity());
                    getActivity().finish();
                } else {
                    baseFragment.popFragment();
                    // For 99 the page below gets no result; the base fragment's onPageSelected is
                    // called instead.
                    baseFragment.onPageSelected();
                }
                break;
            case 150:
                baseFragment.popFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onForgetPassword() {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        ForgetPasswordCallback forgetPasswordCallback = new ForgetPasswordCallback(baseFragment);
        baseFragment.addFragment(forgetPasswordCallback);
    }

    @Override
    public final void notifyListener() {
        baseFragment.popFragment();
        if (finishOnClose) {
            getActivity().finish();
        }
    }
}
