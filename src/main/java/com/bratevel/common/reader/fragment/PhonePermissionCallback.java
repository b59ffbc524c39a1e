/*
 * Receives the phone permission result. When granted the fragment places the service call; when
 * denied it shows its alert with the phone_permission text.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.mobileforzhydnew.reader.R;
import com.permission.callback.NodeClickListener2;

final class PhonePermissionCallback extends NodeClickListener2 {
    final CompanyCardInputFragment1 fragment;

    PhonePermissionCallback(CompanyCardInputFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        fragment.callService();
    }

    @Override
    public final void onDenied() {
        fragment.showAlertCallback(fragment.getResources().getString(R.string.phone_permission));
    }
}
