package com.bratevel.common.reader.fragment;

/**
 * Draws the app's download link as a QR code once the image view has its size.
 */
final class QrImageLoader implements Runnable {
	final CodeFragment fragment;

	QrImageLoader(CodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The same app id the request bodies carry.
		fragment.shareUrl = String.format(CodeFragment.downloadUrl, "APP_ID_PLACEHOLDER");
		fragment.qrBitmap = CodeFragment.encodeQrCode(fragment.shareUrl, fragment.androidQrView.getWidth(),
				fragment.androidQrView.getHeight());
		fragment.androidQrView.setImageBitmap(fragment.qrBitmap);
	}
}
