/*
 * Watches a text field and keeps the login view's clear button visible while the field holds at
 * least one character.
 */
package com.bratevel.common.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
	final LoginView loginView;

	ClearButtonWatcher(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = s.toString();
		// An empty field uses GONE rather than INVISIBLE, so the hidden button gives up its layout
		// space.
		if (string.length() > 0) {
			loginView.clearButton.setVisibility(View.VISIBLE);
		} else {
			loginView.clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
