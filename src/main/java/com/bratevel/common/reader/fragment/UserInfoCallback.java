/*
 * Handles the user-status result for the person center. Only a non-null result with status 1
 * updates the unread count on screen, stores it as the new-message count and opens the user page;
 * anything else is ignored.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.StatusCallback;
import com.bratevel.common.bean.ProgressBean;
import com.bratevel.common.util.AppPrefs;

/**
 * 检查是否有新的消息
 */
final class UserInfoCallback implements StatusCallback {

	final PersonCenterFragment fragment;

	UserInfoCallback(PersonCenterFragment personCenterFragment) {
		fragment = personCenterFragment;
	}

	@Override
	public void onStatus(ProgressBean info) {
		if(info != null && info.status == 1){
			fragment.updateUnreadCount(info.count);
			AppPrefs.setNewMessageCount(fragment.act, info.count);
			fragment.openUserPage();
		}
	}

}
