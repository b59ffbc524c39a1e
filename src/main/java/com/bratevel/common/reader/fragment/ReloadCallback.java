/*
 * Done callback that makes the person centre fragment refresh its user info each time onDone is
 * called.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.DoneCallback;

/**
 * 我的回调
 */
final class ReloadCallback implements DoneCallback {

	final PersonCenterFragment fragment;

	ReloadCallback(PersonCenterFragment personCenterFragment) {
		fragment = personCenterFragment;
	}

	@Override
	public void onDone() {
		fragment.refreshUserInfo();
	}

}
