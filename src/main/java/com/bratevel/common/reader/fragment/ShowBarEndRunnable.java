/*
 * ShowBarAnimatorListener posts this when the show animation ends, and it calls
 * InformationFragment.hideNewCount on that listener's fragment.
 */
package com.bratevel.common.reader.fragment;

final class ShowBarEndRunnable implements Runnable {
    final ShowBarAnimatorListener listener;

    ShowBarEndRunnable(ShowBarAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        InformationFragment.hideNewCount(this.listener.fragment);
    }
}
