/*
 * Receives the camera permission result. When granted it opens the capture screen through
 * ActivityNavigator; when denied it asks the fragment to show its alert with the camera_permission
 * text.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.mobileforzhydnew.reader.R;
import com.permission.callback.NodeClickListener2;

final class CameraPermissionCallback extends NodeClickListener2 {
    final CompanyCardInputFragment1 fragment;

    CameraPermissionCallback(CompanyCardInputFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        ActivityNavigator.openCapture(fragment.activity, 84, 2);
    }

    @Override
    public final void onDenied() {
        fragment.showAlertCallback(fragment.getResources().getString(R.string.camera_permission));
    }
}
