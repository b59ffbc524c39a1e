/*
 * Action callback for the company-card page. With a stored company id, onAction restarts into the
 * main screen; otherwise it closes the page and reports success to the page beneath. onAttach only
 * pops.
 */
package com.bratevel.common.reader.main.fragment;

import android.app.Activity;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.reader.fragment.callback.ActionCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class CompanyCardCallback implements ActionCallback {
    final BaseMainFragment1 baseFragment;

    CompanyCardCallback(BaseMainFragment1 fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public final void onAction() {
        if (AppPrefs.getCompanyEId(baseFragment.act) != null) {
        	// The reading-room cache is cleared before the main screen opens, and then this
        	// activity finishes.
        	DataRepository.getInstance(baseFragment.getActivity()).clearReadingRoomCache();
            ActivityNavigator.openMainFragment(baseFragment.act);
            baseFragment.act.finish();
        } else {
            baseFragment.popFragment();
            // Popping first matters, because getTopFragment then returns the page that was under
            // this one. That page receives request code 1 with RESULT_OK and no data.
            baseFragment.getTopFragment().onActivityResult(
            		1,
                    Activity.RESULT_OK, null);
            // After the result is passed down, a toast with fixed text is shown on the activity.
            AppUtils.showToast(baseFragment.act, "操作成功");
        }
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        baseFragment.popFragment();
    }

}
