/*
 * Dialog callback used after a permission is denied: confirming opens the app's settings page
 * through PermissionConstants, and cancelling does nothing.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.util.DialogActionCallback;
import com.bratevel.common.util.PermissionConstants;

final class PermissionResultCallback implements DialogActionCallback {
    final CompanyCardInputFragment1 fragment;

    PermissionResultCallback(CompanyCardInputFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        PermissionConstants.openAppSettings(fragment.activity);
    }

    @Override
    public final void onCancel() {
    }
}
