/*
 * Handler task that passes an image's display path and local file path to the text fragment.
 */
package com.bratevel.common.reader.fragment;

final class ShowPicRunnable implements Runnable {

    final PicPreloadRunnable parent;
    final String path;
    final String localPath;

    ShowPicRunnable(PicPreloadRunnable parent,String path,String localPath) {
        this.parent = parent;
        this.path = path;
        this.localPath = localPath;
    }

    @Override
    public final void run() {
        // The text fragment may not exist yet or may be gone; the image is then skipped.
        if(this.parent.fragment.mActDetailTextFragment != null) {
           this.parent.fragment.mActDetailTextFragment.loadData(path,localPath);
        }
    }
}
