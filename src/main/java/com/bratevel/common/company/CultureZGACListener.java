/*
 * Forwards login-callback events to its fragment: attaching runs the fragment's clickBack, a login
 * runs reload, and detaching does nothing.
 */
package com.bratevel.common.company;

final class CultureZGACListener implements com.bratevel.common.reader.fragment.callback.LoginCallback {

	final CultureZGACMainFragment fragment;

	CultureZGACListener(CultureZGACMainFragment culturezgacmainfragment) {
		fragment = culturezgacmainfragment;
	}

	@Override
	public final void onAttach() {
		fragment.clickBack();
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onLogin() {
		fragment.reload();
	}
}
