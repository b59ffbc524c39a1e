/*
 * Runs on the UI handler once LoadLocalInfoRunnable has finished its login call, and saves the
 * returned user info into app preferences through the fragment's context.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;

final class ApplyInfoRunnable implements Runnable {

    final LoadLocalInfoRunnable parent;
    final UserInfo info;

    ApplyInfoRunnable(LoadLocalInfoRunnable parent,
                      UserInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void run() {
        // Saving is skipped when the fragment has no context. Info is passed through even when the
        // login returned null.
        if (parent.fragment.context != null)
            AppPrefs.saveUserInfo(parent.fragment.context, info);
    }
}
