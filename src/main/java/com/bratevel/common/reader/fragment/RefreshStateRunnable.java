/*
 * Runs on the fragment's handler after a download error and resets the layout of the matching
 * item, using the fragment's bookInfo. A key of "tw" plus the current magazineId selects
 * illustratedItem; a key equal to the magazineId or bookId selects originalItem. A null key or
 * magazine does nothing.
 */
package com.bratevel.common.reader.fragment;

final class RefreshStateRunnable implements Runnable {

    final DownloadEventListener parent;
    final String key;

    RefreshStateRunnable(DownloadEventListener parent,
                         String key) {
        this.parent = parent;
        this.key = key;
    }

    @Override
    public final void run() {
        if (key != null && parent.fragment.magazine != null) {
            if (key.equals("tw" + parent.fragment.magazine.magazineId)) {
                // The last argument tells resetItemLayout which item it receives.
                MagzineDetailFragment1.resetItemLayout(
                        parent.fragment.illustratedItem,
                        parent.fragment.bookInfo, true);
            } else if (key.equals(parent.fragment.magazine.magazineId)
                    || key.equals(parent.fragment.magazine.bookId)) {
                MagzineDetailFragment1.resetItemLayout(
                        parent.fragment.originalItem,
                        parent.fragment.bookInfo, false);
            }
        }
    }
}
