/*
 * Runnable posted for detailed download progress. When run, it hands the publication id, file
 * index and size text to the shelf adapter's showTextWithTag, then logs the size text at error
 * level.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.log.LogUtil;

final class ProgressDetailRunnable implements Runnable {
    ProgressDetailRunnable(BookShelfProgressListener arg0,final String pubId, final int fileIndex, final String fileSize) {
        this.outer = arg0;
        this.name = pubId;
        this.count = fileIndex;
        this.message = fileSize;

    }

    private final BookShelfProgressListener outer;
    private final String name;
    private final int count;
    private final String message;

    @Override
    public final void run() {
        outer.shelf.adapter.showTextWithTag(name, count, message);
        LogUtil.error("mg", "tsize : "+message);
    }
}
