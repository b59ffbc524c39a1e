/*
 * Detail callback that drives navigation from a magazine page on a BaseMainFragment1. Each select
 * method pushes a page on the base fragment's stack: a catalogue for one issue, an issue list for
 * a brand, or a detail page. onOpenDetail pushes the company-card input page, and onClose pushes a
 * login/register page. Both flags are fixed at construction: rightsFlag goes to every detail page
 * built here, and finishOnClose decides whether onAttach also finishes the activity.
 */
package com.bratevel.common.reader.main.fragment;

import android.os.Bundle;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.MagzineListFragment1;
import com.bratevel.common.reader.fragment.MagzineMuluFragment1;
import com.bratevel.common.reader.fragment.UserLoginRegisterFragment1;
import com.bratevel.common.reader.fragment.callback.DetailCallback;

final class MagazineNavigationListener implements
        DetailCallback {
    final BaseMainFragment1 baseFragment;
    final boolean rightsFlag;
    final boolean finishOnClose;

    MagazineNavigationListener(BaseMainFragment1 fragment, boolean z, boolean z2) {
        this.baseFragment = fragment;
        this.rightsFlag = z;
        this.finishOnClose = z2;
    }

    @Override
    public final void onSelectWith(String magId, String magName,
            String brandId) {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        MagzineMuluFragment1 magzineMuluFragment = new MagzineMuluFragment1();
        // The catalogue page gets a BaseFragmentCloseListener, so closing it pops it off this same
        // stack.
        magzineMuluFragment.callback = new BaseFragmentCloseListener(baseFragment);
        Bundle extras = new Bundle();
        extras.putString("brandId", brandId);
        extras.putString("magId", magId);
        extras.putString("magName", magName);
        // The catalogue always gets read right true, whatever rightsFlag holds.
        extras.putBoolean("haveReadRight", true);
        magzineMuluFragment.setArguments(extras);
        baseFragment.addFragment(magzineMuluFragment);
    }

    @Override
    public final void onSelect(String brandId, String brandName) {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        // Only the brand id and name are given; the other two arguments are null.
        MagzineListFragment1 magzineListFragment = baseFragment.newMagzineListFragment(brandId, null, brandName, null);
        baseFragment.addFragment(magzineListFragment);
    }

    @Override
    public final void onSelectFlag(String bookId, boolean readFlag) {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        MagzineDetailFragment1 magzineDetailFragment = baseFragment.newMagzineDetailFragment(bookId, rightsFlag, readFlag);
        baseFragment.addFragment(magzineDetailFragment);
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
        if (finishOnClose) {
            // Finishing comes after the pop and uses the base fragment's activity, so the host
            // activity ends too.
            baseFragment.getActivity().finish();
        }
    }

    @Override
    public final void onOpenDetail() {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        baseFragment.addFragment(baseFragment.newCompanyCardInputFragment());
    }

    @Override
    public final void onClose() {
    	BaseMainFragment1 baseFragment = this.baseFragment;
        // The login page is built with request code 80 and both boolean arguments false.
        UserLoginRegisterFragment1 userLoginRegisterFragment = baseFragment.newUserLoginRegisterFragment(80, false, false);
        baseFragment.addFragment(userLoginRegisterFragment);
    }
}
