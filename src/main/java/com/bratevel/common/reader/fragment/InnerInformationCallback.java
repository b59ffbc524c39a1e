/*
 * Item action callback that tells the InnerInformationFragment to scroll to the top and refresh
 * each time onAction is called.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.adapter.ItemActionListener;

final class InnerInformationCallback implements ItemActionListener {
    final InnerInformationFragment fragment;

    InnerInformationCallback(InnerInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        this.fragment.scrollToTopAndRefresh();
    }
}
