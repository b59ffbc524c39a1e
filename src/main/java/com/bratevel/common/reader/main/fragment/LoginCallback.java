package com.bratevel.common.reader.main.fragment;

import android.app.Activity;

import com.bratevel.common.reader.fragment.UserLoginRegisterFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;

/**
 * Login and register page whose tab index decides where navigation goes after a login or a
 * registration. finishOnClose also ends the activity when the page is closed.
 */
public final class LoginCallback extends UserLoginRegisterFragment {
	final BaseMainFragment baseFragment;
	final boolean finishOnClose;

	LoginCallback(BaseMainFragment fragment, boolean slide) {
		this.baseFragment = fragment;
		this.finishOnClose = slide;
	}

	@Override
	public final void switchTab(int tabIndex) {
		Activity activity = getActivity();
		switch (tabIndex) {
		case 10:
			if (AppPrefs.getCompanyEId(activity) != null) {
				ActivityNavigator.openCompanyMain(activity, true);
			} else {
				baseFragment.popFragment();
				baseFragment.getTopFragment().onActivityResult(tabIndex, 1, null);
			}
			break;
		// Code 12 reports RESULT_OK to whoever started this activity, then ends it.
		case 12:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case 80:
		case 99:
			// With a company id stored the main screen is opened again; otherwise this page is
			// closed and the page below is told.
			if (AppPrefs.getCompanyEId(activity) != null) {
				ActivityNavigator.openMainFragment(activity);
				activity.finish();
			} else {
				baseFragment.popFragment();
				baseFragment.getTopFragment().onActivityResult(tabIndex, 1, null);
			}
			break;
		// Any other code only closes this page, and the activity too when finishOnClose is set.
		default:
			baseFragment.popFragment();
			if (finishOnClose) {
				activity.finish();
			}
			break;
		}
	}

}
