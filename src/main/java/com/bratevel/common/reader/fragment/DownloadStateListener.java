package com.bratevel.common.reader.fragment;

import com.bratevel.common.download.DownloadCallback;

/**
 * Download events for this issue ("tw" + id is the text-and-picture edition, the bare id the
 * original) redraw the matching download item from the stored record, on the page's handler.
 */
final class DownloadStateListener implements DownloadCallback {
	final MagzineDetailFragment fragment;

	DownloadStateListener(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	private void refresh(final String key) {
		fragment.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				String id = fragment.magId;
				if (key == null || id == null || fragment.act == null) {
					return;
				}
				boolean isTuwen = key.equals("tw" + id);
				if (isTuwen || key.equals(id)) {
					fragment.bookInfo = fragment.bookCache.getMagazine(id);
					fragment.refreshDownloadButton(fragment.bookInfo, isTuwen);
				}
			}
		});
	}

	@Override
	public final void onStateChanged(String key, int newState) {
		refresh(key);
	}

	@Override
	public final void onProgress(String key, int percent, String displaySizeInfo) {
		refresh(key);
	}

	@Override
	public final void onError(String key, String msg) {
		refresh(key);
	}
}
