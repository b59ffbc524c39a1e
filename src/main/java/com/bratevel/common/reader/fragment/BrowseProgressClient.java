/*
 * Shows a WebView's load progress on the fragment's progress bar and hides the bar near
 * completion.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowseProgressClient extends WebChromeClient {
    BrowseProgressClient(BrowseFragment1 fragment) {
        this.fragment = fragment;
    }

    private final BrowseFragment1 fragment;

    @Override
    public final void onProgressChanged(WebView arg0, int arg1) {
        super.onProgressChanged(arg0, arg1);
        // Values 97 to 100 count as done. For example, 96 still shows the bar at 96, while 97
        // hides it.
        if (arg1 > 96) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(arg1);
        }
    }
}
