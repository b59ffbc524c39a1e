/*
 * Item callback that replaces the current page with an OpenCompanyCardFragment for the clicked
 * card. onAttach pops the top page.
 */
package com.bratevel.common.reader.main.fragment;

import android.os.Bundle;

import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.fragment.OpenCompanyCardFragment;
import com.bratevel.common.reader.fragment.callback.ItemCallback;

final class CompanyCardOpenListener implements
        ItemCallback {
    final BaseMainFragment1 baseFragment;

    CompanyCardOpenListener(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onItemClicked(CompanyCardBean card) {
        // The list page is popped before the card page is pushed, so the card page takes its place
        // rather than stacking above it.
        baseFragment.popFragment();
        OpenCompanyCardFragment openCompanyCardFragment = new OpenCompanyCardFragment();
        // A CompanyCardCallback on the same base fragment means the card page's action either
        // restarts into the main screen or pops back with a result.
        openCompanyCardFragment.callback = new CompanyCardCallback(baseFragment);
        Bundle extras = new Bundle();
        // The card travels in the fragment arguments under the key "bean".
        extras.putSerializable("bean", card);
        openCompanyCardFragment.setArguments(extras);
        baseFragment.addFragment(openCompanyCardFragment);
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
    }
}
