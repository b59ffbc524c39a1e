/*
 * Runnable posted for a download state change; when run, it passes the key and progress value to
 * the shelf adapter's showTextAt.
 */
package com.bratevel.common.reader.fragment;

final class ProgressRunnable implements Runnable {
    ProgressRunnable(BookShelfProgressListener arg0,final String arg1, final int arg2) {
        this.outer = arg0;
        this.name = arg1;
        this.count = arg2;
    }

    private final BookShelfProgressListener outer;
    private final String name;
    private final int count;

    @Override
    public final void run() {
        outer.shelf.adapter.showTextAt(name, count);
    }
}
