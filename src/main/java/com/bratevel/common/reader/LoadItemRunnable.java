/*
 * Defers NewReaderActivity.loadItemData for the position fixed at construction to whoever runs
 * this Runnable.
 */
package com.bratevel.common.reader;

final class LoadItemRunnable implements Runnable {
    final int position;
    final NewReaderActivity activity;

    LoadItemRunnable(NewReaderActivity activity, int position) {
        this.activity = activity;
        this.position = position;

    }

    @Override
    public final void run() {
        activity.loadItemData(position);
    }
}
