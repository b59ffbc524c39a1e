/*
 * Click handler that only delegates to CompanyCardInputFragment1.onCameraOpen; the camera handling
 * itself lives in the fragment.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class CardInputClickListener implements View.OnClickListener {
    final CompanyCardInputFragment1 fragment;

    CardInputClickListener(CompanyCardInputFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onCameraOpen();
    }
}
