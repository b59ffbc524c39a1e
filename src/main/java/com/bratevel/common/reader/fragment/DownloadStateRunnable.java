package com.bratevel.common.reader.fragment;

final class DownloadStateRunnable implements Runnable {

    final DownloadEventListener parent;
    final String key;
    final int state;

    DownloadStateRunnable(DownloadEventListener parent,
                          String mId, int mstate) {
        this.parent = parent;
        key = mId;
        state = mstate;
    }

    @Override
    public final void run() {
        if (key != null && parent.fragment.magazine != null) {
            // Only state 2 is handled. Every other state leaves both views unchanged.
            if (state == 2) {
                if (key.equals("tw" + parent.fragment.magazine.magazineId)) {
                    // showFinished gets true for the article item and false for the magazine item.
                    // Both items then show the read view instead of the download view.
                    parent.fragment.illustratedItem.getReadView().showFinished(true);
                    parent.fragment.illustratedItem.showDownloadView(false);
                } else if (key.equals(parent.fragment.magazine.magazineId)
                        || key.equals(parent.fragment.magazine.bookId)) {
                    parent.fragment.originalItem.getReadView().showFinished(false);
                    parent.fragment.originalItem.showDownloadView(false);
                }
            }
        }
    }
}
