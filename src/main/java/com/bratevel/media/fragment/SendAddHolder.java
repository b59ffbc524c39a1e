package com.bratevel.media.fragment;

import android.view.View;

/**
 * Holds the clickable content of the add cell. It is kept as the row tag so the cell can be
 * reused.
 */
final class SendAddHolder {
	final SendFragment fragment;
	View itemView;

	SendAddHolder(SendFragment fragment) {
		this.fragment = fragment;
	}
}
