/*
 * Runnable posted for a download error; when run, it calls the shelf adapter's showText with the
 * download key.
 */
package com.bratevel.common.reader.fragment;

final class FinishRunnable implements Runnable {
    FinishRunnable(BookShelfProgressListener arg0,final String arg1, final String arg2) {
        this.outer = arg0;
        this.name = arg1;
        this.value = arg2;
    }

    private final BookShelfProgressListener outer;
    private final String name;
    private final String value;

    @Override
    public final void run() {
        outer.shelf.adapter.showText(name);
    }
}
