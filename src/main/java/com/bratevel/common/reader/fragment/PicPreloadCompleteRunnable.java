/*
 * Posted on the fragment's handler once preloading ends, passing the image count to
 * loadAllPicComplete.
 */
package com.bratevel.common.reader.fragment;

final class PicPreloadCompleteRunnable implements Runnable {

    final PicPreloadRunnable parent;

    PicPreloadCompleteRunnable(PicPreloadRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        parent.fragment.loadAllPicComplete(parent.picCount);
    }
}
