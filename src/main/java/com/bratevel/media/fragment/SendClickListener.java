package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class SendClickListener implements View.OnClickListener {
	final SendFragment fragment;

	SendClickListener(SendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.tvCancel) {
            fragment.initData();
		} else if (id == ViewIds.tvSend) {
            // Input is trimmed, so text of only spaces reaches submit as an empty string. The
            // selection and mode are passed as the fragment holds them.
            String userInput = fragment.inputText.getText().toString().trim();
            fragment.submit(userInput, fragment.selectedItems, fragment.mode);
		}
	}
}
