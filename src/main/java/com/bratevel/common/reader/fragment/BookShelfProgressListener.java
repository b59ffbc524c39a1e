/*
 * Receives download callbacks and turns each one into a runnable posted through the shelf
 * fragment's handler, where it updates the shelf adapter. State changes become ProgressRunnable,
 * detailed progress becomes ProgressDetailRunnable, and errors become FinishRunnable.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.download.DownloadCallback;

final class BookShelfProgressListener implements DownloadCallback {
    private BookShelfProgressListener(BookShelfFragment fragment) {
        this.shelf = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    BookShelfProgressListener(BookShelfFragment arg0, byte arg1) {
        this(arg0);
    }

    final BookShelfFragment shelf;

    @Override
    public final void onStateChanged(final String key, final int progress) {
        // 通过handler切换到UI线程
        shelf.handler.post(new ProgressRunnable(this,key,progress));
    }


    @Override
    public final void onProgress(final String pubId, final int fileIndex, final String fileSize) {
        shelf.handler.post(new ProgressDetailRunnable(this,pubId,fileIndex,fileSize));
    }

    @Override
    public final void onError(final String key, final String message) {
        // 通过handler切换到UI线程
        shelf.handler.post(new FinishRunnable(this,key,message));
    }
}
