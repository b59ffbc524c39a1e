/*
 * Runs PageView.updateTiles for every message it receives; PageView posts message 0 with a 100 ms
 * delay to debounce requests.
 */
package com.bratevel.view.mupdf;

import android.os.Handler;
import android.os.Message;

final class PageViewHandler extends Handler {

    final PageView view;

    PageViewHandler(final PageView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(final Message msg) {
        view.updateTiles();
    }
}
