/*
 * Callback object handed to the base class, holding a CultureHudongFragment. a() copies the
 * fragment's target into AppState.fontScale and sets AppState.downloadCount to 0 before opening
 * the video screen from the fragment's activity. b() shows the camera permission text in the
 * fragment's tip dialog.
 */
package com.bratevel.common.company;

import com.b.a.c_2;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

final class CameraPermissionCallback extends c_2 {
    final CultureHudongFragment fragment;

    CameraPermissionCallback(CultureHudongFragment cultureHudongFragment) {
        super();
        this.fragment = cultureHudongFragment;
    }

    @Override // com.b.a.c_2
    public final void a() {
        AppState.fontScale = this.fragment.target;
        AppState.downloadCount = 0;
        ActivityNavigator.openVideo(this.fragment.act);
    }

    /**
     * b() shows the camera permission text in the tip dialog.
     */
    @Override // com.b.a.c_2
    public final void b() {
        this.fragment.showTipDialog(this.fragment.getResources().getString(R.string.camera_permission));
    }
}
