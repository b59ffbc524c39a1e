package com.bratevel.common.company;

import android.view.View;

/**
 * Click handler that hands the form to the fragment's submitCard.
 */
final class NameCardClickListener implements View.OnClickListener {
	final CultureNameCardFragment fragment;

	NameCardClickListener(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.submitCard();
	}
}
