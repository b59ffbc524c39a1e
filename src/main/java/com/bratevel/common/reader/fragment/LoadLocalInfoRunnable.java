/*
 * Logs in again with the user name and password stored in preferences, and clears the cache
 * directory when the login returns a username. It then posts an ApplyInfoRunnable to the
 * fragment's UI handler so the result is saved on that thread.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class LoadLocalInfoRunnable implements Runnable {

    final MagzineDetailFragment1 fragment;

    LoadLocalInfoRunnable(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final String username = AppPrefs
                .getUserName(fragment.context);
        final String password = AppPrefs
                .getPassword(fragment.context);
        final UserInfo userInfo = fragment.appData.loginUser(username, password);
        // The cache directory is cleared only when login returns a username.
        if (userInfo != null && userInfo.username != null) {
            new FileUtils().deleteRecursive(AppUtils
                    .getCacheDir());
        }
        // This post happens even when login fails, so ApplyInfoRunnable can receive null.
        fragment.uiHandler.post(new ApplyInfoRunnable(
                this, userInfo));
    }
}
