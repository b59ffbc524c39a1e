/*
 * Runs on the fragment's handler for each progress report. It logs the report, then sends size to
 * the illustrated item's download view when the key is "tw" plus the current magazineId. It sends
 * size to the original item's download view when the key equals the magazineId or bookId. Other
 * keys, a null key, or a null magazine change nothing.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.log.LogUtil;

final class ProgressUpdateRunnable implements Runnable {

    final DownloadEventListener parent;
    final String message;
    final String key;
    final int size;

    ProgressUpdateRunnable(DownloadEventListener parent,
                           String message, String key, int size) {
        this.parent = parent;
        this.message = message;
        this.key = key;
        this.size = size;
    }

    @Override
    public final void run() {
        // The log comes before the null checks, so reports for other magazines are still logged.
        LogUtil.error("mg", "tsize : " + message
                + "===>mMagzineSubBean" + parent.fragment.magazine
                + "===>key" + key);
        if (key != null && parent.fragment.magazine != null) {
            if (key.equals("tw" + parent.fragment.magazine.magazineId)) {
                parent.fragment.illustratedItem.getDownloadView().showDownloading(true, size);
            } else if (key.equals(parent.fragment.magazine.magazineId)
                    || key.equals(parent.fragment.magazine.bookId)) {
                parent.fragment.originalItem.getDownloadView().showDownloading(false, size);
            }
        }
    }
}
