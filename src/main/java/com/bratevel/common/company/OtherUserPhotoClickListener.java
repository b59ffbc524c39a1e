package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Header photo of another user's feed: opens that user's name card.
 */
final class OtherUserPhotoClickListener implements View.OnClickListener {
	final CultureHudongFragment fragment;

	OtherUserPhotoClickListener(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openLookNameCard(fragment.act, fragment.ownerId);
	}
}
