/*
 * Applies one posted download progress update by passing the id, percent and size text to the
 * offline adapter's showTextWithTag. It then logs the size text at error level under the tag mg.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.log.LogUtil;

final class TextSizeRunnable implements Runnable {

	final DownloadProgressListener listener;

	final String id;

	final int progress;

	final String sizeText;

	TextSizeRunnable(DownloadProgressListener downloadProgressListener, String id, int progress, String sizeText) {
		this.listener = downloadProgressListener;
		this.id = id;
		this.progress = progress;
		this.sizeText = sizeText;
	}

	@Override
	public void run() {
		listener.fragment.adapter.showTextWithTag(id, progress, sizeText);
		LogUtil.error("mg", "tsize : "+ sizeText);

	}

}
