/*
 * Hands the save button's tap to UserModifyInfoFragment1.saveUserInfo, passing the fragment given
 * to the constructor.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class InfoSaveClickListener implements View.OnClickListener {

    final UserModifyInfoFragment1 fragment;

    InfoSaveClickListener(UserModifyInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserModifyInfoFragment1.saveUserInfo(fragment);
    }
}
