package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Header photo of the logged-in user's own feed: a null id opens the user's own name card.
 */
final class OwnerPhotoClickListener implements View.OnClickListener {
	final CultureHudongFragment fragment;

	OwnerPhotoClickListener(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openLookNameCard(fragment.act, null);
	}
}
