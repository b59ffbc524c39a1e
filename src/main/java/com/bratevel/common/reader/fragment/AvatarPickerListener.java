/*
 * Dialog for choosing a new avatar: one action opens the gallery picker (request code 2), the
 * other opens the camera (request code 11) writing into the app cache. Both store a fresh file
 * name in fragment.photoFileName before launching, so the fragment's result handling can find it;
 * for example a time of 123 ms gives "123touxiang.jpg".
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppUtils;

import java.io.File;

final class AvatarPickerListener extends CommonDialog {

    final UserModifyInfoFragment1 fragment;

    AvatarPickerListener(UserModifyInfoFragment1 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void cancel() {
        super.cancel();
        fragment.photoFileName = System.currentTimeMillis() + "touxiang" + ".jpg";
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        // The dialog is closed first so it does not stay over the camera screen.
        dialog.cancel();
        fragment.photoFileName = System.currentTimeMillis() + "touxiang" + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(AppUtils.getCacheDir(), fragment.photoFileName);
        // The cache directory may not exist yet; the camera app needs it to write the file passed
        // in the "output" extra.
        file.getParentFile().mkdirs();
        Uri fileUri = Uri.fromFile(file);
        intent.putExtra("output", fileUri);
        fragment.activity.startActivityForResult(intent, 11);
    }
}
