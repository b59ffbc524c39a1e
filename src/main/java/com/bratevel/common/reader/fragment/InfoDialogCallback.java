/*
 * Permission dialog callback for the info editing page: confirming opens the app's system settings
 * screen through PermissionConstants, and cancelling does nothing.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.DialogActionCallback;
import com.bratevel.common.util.PermissionConstants;

final class InfoDialogCallback implements DialogActionCallback {

    final UserModifyInfoFragment1 fragment;

    InfoDialogCallback(UserModifyInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    public final void onCancel() {
    }

    public final void onConfirm() {
        PermissionConstants.openAppSettings(fragment.activity);
    }
}
