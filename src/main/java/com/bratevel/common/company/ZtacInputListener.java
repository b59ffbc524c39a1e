/*
 * Receives the actions chosen in a message's info popup: copy passes the text view's current text
 * to the fragment unless it is empty, and delete forwards the key and position to the fragment's
 * sendComment.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.widget.TextView;

import com.bratevel.common.popup.InfoPopupListener;

final class ZtacInputListener implements InfoPopupListener {

	final CultureZTACFragment fragment;
	final TextView textView;

	ZtacInputListener(CultureZTACFragment culturezacfragment, TextView textview) {
		fragment = culturezacfragment;
		textView = textview;
	}

	@Override
	public final void onCopy() {
		CharSequence charsequence = textView.getText();
		if (!TextUtils.isEmpty(charsequence))
			fragment.copyText(charsequence.toString());
	}

	@Override
	public final void onDelete(String s, int i) {
		fragment.sendComment(s, i);
	}
}
