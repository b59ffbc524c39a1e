/*
 * Callback with two outcomes for UserModifyInfoFragment1: a() opens the photo picker, b() shows
 * the camera_permission text in the fragment's info dialog.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.mobileforzhydnew.reader.R;

final class CameraPermissionCallback2 extends com.b.a.c_2 {

    final UserModifyInfoFragment1 fragment;

    CameraPermissionCallback2(UserModifyInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    public final void a() {
        fragment.showPhotoPicker();
    }

    public final void b() {
        UserModifyInfoFragment1.showInfoDialog(fragment, fragment.getResources().getString(R.string.camera_permission));
    }
}
