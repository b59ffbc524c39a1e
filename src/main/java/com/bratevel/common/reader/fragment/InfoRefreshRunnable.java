/*
 * Posts back into UserModifyInfoFragment1 to reload the user info.
 */
package com.bratevel.common.reader.fragment;

final class InfoRefreshRunnable implements Runnable {

    final UserModifyInfoFragment1 fragment;

    InfoRefreshRunnable(UserModifyInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        fragment.loadUserInfo();
    }
}
