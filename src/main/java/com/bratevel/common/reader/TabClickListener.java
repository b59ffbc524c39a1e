/*
 * Handles bottom-bar clicks for MainNewFragmentActivity, which has info, magazine, shelf and user
 * tabs. A click on the current tab clears that tab fragment's stack through clearFragments. A
 * click on another tab hides the outgoing fragment, shows or adds the target, stores the new
 * currentTab and calls selectTab with the target's index. MagazineListener reads the same
 * currentTab field.
 */
package com.bratevel.common.reader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

final class TabClickListener implements View.OnClickListener {
    TabClickListener(MainNewFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Re-clicking the info tab matches no case, so nothing happens.
        if (view.getId() == activity.currentTab) {
            switch (view.getId()) {
                case R.id.main_bottombar_layout_magzine:
                    activity.magazineFragment.clearFragments();
                    break;
                case R.id.main_bottombar_layout_user:
                    activity.settingFragment.clearFragments();
                    break;

                case R.id.main_bottombar_layout_shelf:
                    activity.shelfFragment.clearFragments();
                    break;
            }
        } else {
            BaseMainFragment1 fragmentManager1 = null, fragmentManager2 = null;

            // The outgoing fragment is chosen from currentTab before that field is replaced below.
            switch (activity.currentTab) {
                case R.id.main_bottombar_layout_info:
                    fragmentManager1 = activity.infoFragment;
                    break;
                case R.id.main_bottombar_layout_magzine:
                    fragmentManager1 = activity.magazineFragment;
                    break;
                case R.id.main_bottombar_layout_user:
                    fragmentManager1 = activity.settingFragment;
                    break;

                case R.id.main_bottombar_layout_shelf:
                    fragmentManager1 = activity.shelfFragment;
                    break;
            }

            // Index passed to getTabFragment and selectTab: magazine 1, shelf 2, user 3; info
            // keeps 0. This numbering differs from the one in CompanyTabClickListener.
            int position = 0;
            switch (view.getId()) {
                case R.id.main_bottombar_layout_info:
                    fragmentManager2 = activity.infoFragment;
                    break;
                case R.id.main_bottombar_layout_magzine:
                    position = 1;
                    fragmentManager2 = activity.magazineFragment;
                    break;
                case R.id.main_bottombar_layout_user:
                    position = 3;
                    fragmentManager2 = activity.settingFragment;
                    break;

                case R.id.main_bottombar_layout_shelf:
                    position = 2;
                    fragmentManager2 = activity.shelfFragment;
                    break;
            }
            activity.currentTab = view.getId();
            MainNewFragmentActivity.noOp();

            // 切换
            if (fragmentManager2 == null) {
                // When the target's fragment field is still null, getTabFragment(position)
                // supplies a fragment, for example index 2 for shelf, and it is added to
                // main_content_layout rather than shown.
                Fragment fragment = activity.getTabFragment(position);
                FragmentManager fragmentManager = activity
                        .getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.hide(fragmentManager1);
                fragmentTransaction.add(R.id.main_content_layout, fragment);
                // commitAllowingStateLoss permits the commit after the activity's state is saved,
                // but the change can be lost if the activity is later restored from that state.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                FragmentManager fragmentManager = activity
                        .getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.hide(fragmentManager1);
                fragmentTransaction.show(fragmentManager2);
                fragmentTransaction.commitAllowingStateLoss();
            }
            // selectTab receives the same index computed above, 0 for the info tab.
            activity.selectTab(position);
        }
    }

    final MainNewFragmentActivity activity;
}
