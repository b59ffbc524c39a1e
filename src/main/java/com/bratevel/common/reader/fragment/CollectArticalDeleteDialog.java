/*
 * The confirm handler closes the dialog, records which row to remove, and starts the favourite
 * removal through the fragment's bannerHelper.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

/**
 * Confirms removing an article from the favourites. The row goes once the server confirms
 * (onBannerStateChanged with 0).
 */
final class CollectArticalDeleteDialog extends CommonDialog {
	final CollectArticalFragment fragment;
	private final int position;
	private final String articleId;

	CollectArticalDeleteDialog(CollectArticalFragment fragment, Context context, int position, String articleId) {
		super(context);
		this.fragment = fragment;
		this.position = position;
		this.articleId = articleId;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		// Stored before the request, so the later state callback knows which row to remove.
		fragment.deletePosition = position;
		// Any request still running on bannerHelper is cancelled first, so only this removal is
		// pending.
		fragment.bannerHelper.cancelTask();
		fragment.bannerHelper.loadNext(articleId, "article", "favorite");
	}
}
