/*
 * Posts back into UserModifyEmailFragment1 to start its status task again.
 */
package com.bratevel.common.reader.fragment;

final class EmailReloadRunnable implements Runnable {

    final UserModifyEmailFragment1 fragment;

    EmailReloadRunnable(UserModifyEmailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UserModifyEmailFragment1.startStatusTask(fragment);
    }
}
