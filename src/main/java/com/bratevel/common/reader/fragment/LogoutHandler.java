/*
 * Main-thread end of logout. On message 1000 it dismisses cacheManager and clears the stored user
 * info; any other what value is ignored.
 */
package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * 注销handler
 */
final class LogoutHandler extends Handler {

	final PersonCenterFragment fragment;

	LogoutHandler(PersonCenterFragment personCenterFragment) {
		fragment = personCenterFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1000:
			fragment.cacheManager.dismiss();
			// While a company EId is still stored, the user is sent to the main fragment and this
			// activity closes; otherwise only a success toast is shown.
			if(AppPrefs.getCompanyEId(fragment.getActivity()) != null){
				AppPrefs.clearUserInfo(fragment.getActivity());
				ActivityNavigator.openMainFragment(fragment.getActivity());
				fragment.getActivity().finish();
			}else {
				AppPrefs.clearUserInfo(fragment.getActivity());
				AppUtils.showToast(fragment.getActivity(), "注销成功");
			}
			break;
		}
	}

}
