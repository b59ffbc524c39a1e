/*
 * Receives download callbacks, which may arrive off the UI thread. It posts each one to the
 * fragment's handler as a runnable that touches the item views: state changes, progress updates,
 * and errors that reset the item layout.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.download.DownloadCallback;

final class DownloadEventListener implements DownloadCallback {

    final MagzineDetailFragment1 fragment;

    private DownloadEventListener(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    /**
     * The marker byte is ignored; the constructor only delegates to the private one.
     */
    DownloadEventListener(MagzineDetailFragment1 fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void onStateChanged(String key, int state) {
        fragment.handler.post(new DownloadStateRunnable(this, key, state));
    }

    @Override
    public final void onProgress(String key, int size, String message) {
        fragment.handler.post(new ProgressUpdateRunnable(this, message, key, size));
    }

    @Override
    public final void onError(String key, String message) {
        // An error only refreshes the item layout; its message is not shown.
        fragment.handler.post(new RefreshStateRunnable(this, key));
    }
}
