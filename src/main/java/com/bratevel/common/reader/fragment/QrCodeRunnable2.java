/*
 * Draws the invite code as a QR image sized to the image view. It reads the view's width and
 * height at run time, which are 0 before layout, so it has to run after the view is laid out.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;

final class QrCodeRunnable2 implements Runnable {

    final UserModifyInfoFragment1 fragment;

    QrCodeRunnable2(UserModifyInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        String code = this.fragment.tvInviteCode.getText().toString();
        Bitmap bitmap = UserModifyInfoFragment1.createQrCode(code, this.fragment.ivQrCode.getWidth(), this.fragment.ivQrCode.getHeight());
        this.fragment.ivQrCode.setImageBitmap(bitmap);
    }
}
