package com.bratevel.common.reader.fragment;

/**
 * Builds the app's download link and draws it as a QR code in the image view. It reads the view's
 * size, so it must run after layout.
 */
final class QrCodeRunnable implements Runnable {

	final CodeFragment1 fragment;

	QrCodeRunnable(CodeFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The same app id the request bodies carry.
		fragment.shareLink = String.format(CodeFragment1.versionUrl, "APP_ID_PLACEHOLDER");
		fragment.qrBitmap = CodeFragment1.createQrCode(fragment.shareLink, fragment.qrImage.getWidth(),
				fragment.qrImage.getHeight());
		fragment.qrImage.setImageBitmap(fragment.qrBitmap);
	}
}
