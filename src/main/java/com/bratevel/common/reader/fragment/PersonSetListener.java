/*
 * Update listener for the settings page that toggles cacheManager: onStart dismisses it and
 * onFinish shows it.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.UpdateListener;

/**
 * 设置返回监听类
 */
final class PersonSetListener implements UpdateListener {

	final PersonSetFragment1 fragment;

	PersonSetListener(PersonSetFragment1 personSetFragment1) {
		fragment = personSetFragment1;
	}

	@Override
	public void onStart() {
		fragment.cacheManager.dismiss();

	}

	@Override
	public void onFinish() {
		fragment.cacheManager.show();

	}

}
