/*
 * Handles clicks on the company main activity's bottom bar. Clicking the tab that is already
 * current clears that tab fragment's stack through clearFragments. Clicking another tab hides the
 * current fragment, shows or adds the target, records the new currentTabId and calls selectTab
 * with the target's index. CompanyCheckable also reads currentTabId.
 */
package com.bratevel.common.reader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

final class CompanyTabClickListener implements View.OnClickListener {
	CompanyTabClickListener(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Re-clicking the info tab matches no case and does nothing.
		if (view.getId() == activity.currentTabId) {
			switch (view.getId()) {
				case R.id.main_bottombar_layout_magzine:
					activity.magazineFragment.clearFragments();
					break;
				case R.id.main_bottombar_layout_user:
					activity.settingFragment.clearFragments();
					break;
				case R.id.main_bottombar_layout_announcement:
					activity.announcementFragment.clearFragments();
					break;
				case R.id.main_bottombar_layout_shelf:
					activity.shelfFragment.clearFragments();
					break;
			}
		} else {
			BaseMainFragment1 fragmentManager1 = null, fragmentManager2 = null;

			// The outgoing fragment is picked from currentTabId before that field is overwritten
			// below.
			switch (activity.currentTabId) {
				case R.id.main_bottombar_layout_info:
					fragmentManager1 = activity.infoFragment;
					break;
				case R.id.main_bottombar_layout_magzine:
					fragmentManager1 = activity.magazineFragment;
					break;
				case R.id.main_bottombar_layout_user:
					fragmentManager1 = activity.settingFragment;
					break;
				case R.id.main_bottombar_layout_announcement:
					fragmentManager1 = activity.announcementFragment;
					break;
				case R.id.main_bottombar_layout_shelf:
					fragmentManager1 = activity.shelfFragment;
					break;
			}

			// Index passed to getFragment and selectTab: announcement 1, info 2, shelf 3, user 4;
			// magazine keeps the default 0.
			int position = 0;
			switch (view.getId()) {
				case R.id.main_bottombar_layout_info:
					position = 2;
					fragmentManager2 = activity.infoFragment;
					break;
				case R.id.main_bottombar_layout_magzine:
					fragmentManager2 = activity.magazineFragment;
					break;
				case R.id.main_bottombar_layout_user:
					position = 4;
					fragmentManager2 = activity.settingFragment;
					break;
				case R.id.main_bottombar_layout_announcement:
					position = 1;
					fragmentManager2 = activity.announcementFragment;
					break;
				case R.id.main_bottombar_layout_shelf:
					position = 3;
					fragmentManager2 = activity.shelfFragment;
					break;
			}
			// Updated before the transaction, so readers such as CompanyCheckable already see the
			// new tab.
			activity.currentTabId = view.getId();
			// 切换
			if (fragmentManager2 == null) {
				// A target fragment field that is still null gets its fragment from
				// getFragment(position), for example position 3 for shelf, and that fragment is
				// added to main_content_layout rather than shown.
				Fragment fragment = activity.getFragment(position);
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.hide(fragmentManager1);
				fragmentTransaction.add(R.id.main_content_layout, fragment);
				// commitAllowingStateLoss lets the switch commit even after the activity state has
				// been saved.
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
			activity.selectTab(position);
		}
	}

	final MainNewFragmentActivity_company activity;
}
