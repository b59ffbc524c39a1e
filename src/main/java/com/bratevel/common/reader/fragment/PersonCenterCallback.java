package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.DoneCallback;

/**
 * 我的回调
 */
final class PersonCenterCallback implements DoneCallback {

	final PersonCenterFragment fragment;

	PersonCenterCallback(PersonCenterFragment personCenterFragment) {
		fragment = personCenterFragment;
	}

	@Override
	public void onDone() {
		// When onDone fires, the user info is reloaded.
		fragment.refreshUserInfo();
	}

}
