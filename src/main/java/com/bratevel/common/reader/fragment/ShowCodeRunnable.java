package com.bratevel.common.reader.fragment;

/**
 * Draws the invite code's QR image once the image view has its size.
 */
final class ShowCodeRunnable implements Runnable {
	final UserInvideCodeFragment fragment;

	ShowCodeRunnable(UserInvideCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.qrCodeView.setImageBitmap(UserInvideCodeFragment.encodeQrCode(fragment.inviteCode,
				fragment.qrCodeView.getWidth(), fragment.qrCodeView.getHeight()));
	}
}
