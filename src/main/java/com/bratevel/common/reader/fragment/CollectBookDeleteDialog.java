/*
 * The confirm handler closes the dialog, records the row, and asks the fragment's bannerHelper to
 * remove the magazine from the favourites.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

/**
 * Confirms removing a magazine from the favourites. The row goes once the server answers
 * (onBannerStateChanged).
 */
final class CollectBookDeleteDialog extends CommonDialog {
	final CollectBookFragment_w fragment;
	private final int position;
	private final String magazineId;

	CollectBookDeleteDialog(CollectBookFragment_w fragment, Context context, int position, String magazineId) {
		super(context);
		this.fragment = fragment;
		this.position = position;
		this.magazineId = magazineId;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		// Kept on the fragment so the server's answer can remove the right row.
		fragment.deletePosition = position;
		// Stops any request still running on bannerHelper, so only this removal is pending.
		fragment.bannerHelper.cancelTask();
		fragment.bannerHelper.loadNext(magazineId, "magazine", "favorite");
	}
}
