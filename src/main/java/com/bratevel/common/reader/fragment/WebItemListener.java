/*
 * Maps a tapped image to its index in the fragment's media list and opens the image browser at
 * that index.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bratevel.newtoreader.view.ImageClickListener;

/**
 * Opens the image browser at the tapped image.
 */
final class WebItemListener implements ImageClickListener {
    final ReaderFragment fragment;

    WebItemListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, String url) {
        int pageIndex = 0;
        // Only WebView taps look up the URL; taps from any other view open at index 0.
        if (view instanceof WebView) {
            if (TextUtils.isEmpty(url)) {
                pageIndex = -1;
            } else {
                pageIndex = ReaderFragment.indexOfMedia(fragment, url);
            }
            // An empty URL, or one not found in the media list, gives -1, and nothing opens.
            if (pageIndex == -1) {
                return;
            }
        }
        ReaderFragment.openImageBrowser(fragment, pageIndex);
    }

}
