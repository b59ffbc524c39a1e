/*
 * Renders fragment.content into a bitmap through createQrCode and shows it in codeImageView.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;

final class CaptchaRefreshRunnable implements Runnable {
    final UserInvideCodeFragment1 fragment;

    CaptchaRefreshRunnable(UserInvideCodeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Width and height are read at run time, so they are 0 until the view has been laid out.
        Bitmap bitmap = UserInvideCodeFragment1.createQrCode(fragment.content,
                fragment.codeImageView.getWidth(), fragment.codeImageView.getHeight());
        fragment.codeImageView.setImageBitmap(bitmap);
    }

}
