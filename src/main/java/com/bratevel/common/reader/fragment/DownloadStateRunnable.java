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
                if (key.equals("tw" + parent.fragment.magazine.issueId)) {
                    // setState gets true for the article view and false for the magazine view.
                    // Both views then stop showing as downloading.
                    parent.fragment.articleDownloadView.getStateView().setState(true, 0);
                    parent.fragment.articleDownloadView.setDownloading(false);
                } else if (key.equals(parent.fragment.magazine.issueId)
                        || key.equals(parent.fragment.magazine.bookId)) {
                    parent.fragment.magazineDownloadView.getStateView().setState(false, 0);
                    parent.fragment.magazineDownloadView.setDownloading(false);
                }
            }
        }
    }
}
