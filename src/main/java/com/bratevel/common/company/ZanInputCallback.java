/*
 * Listener for the praise list's load-more events: a non-empty next-page value makes the fragment
 * load in mode 1, and a loading change is saved on the fragment and its scroll view redrawn.
 */
package com.bratevel.common.company;

import android.text.TextUtils;

import com.bratevel.common.company.view.LoadMoreListener;

final class ZanInputCallback implements LoadMoreListener {
    final CultureHudongDetailZanFragment fragment;

    ZanInputCallback(CultureHudongDetailZanFragment cultureHudongDetailZanFragment) {
        this.fragment = cultureHudongDetailZanFragment;
    }

    @Override // com.bratevel.common.company.view.LoadMoreListener
    public final void onUrl(String str) {
        // A null or empty value means there is no next page, so no request is made.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.fragment.loadPage(1);
    }

    /**
     * The flag is stored as isAtTop before scrollView redraws, so the redraw sees it.
     */
    @Override // com.bratevel.common.company.view.LoadMoreListener
    public final void onLoadingChanged(boolean z) {
        this.fragment.isAtTop = z;
        this.fragment.scrollView.invalidate();
    }
}
