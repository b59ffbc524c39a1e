package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.bean.StaffBean;
import com.bratevel.common.util.ActivityNavigator;

final class ContactClickListener implements View.OnClickListener {
	public StaffBean contact;

	final ContactView view;

	private ContactClickListener(ContactView view) {
		this.view = view;
	}

	ContactClickListener(ContactView view, byte tag) {
		this(view);
	}

	/**
	 *查看名片
	 */
	@Override
	public final void onClick(View v) {
		// contact must be set before the first click, since its uid picks the card to open.
		ActivityNavigator.openLookNameCard(this.view.getContext(), contact.uid);
	}
}
