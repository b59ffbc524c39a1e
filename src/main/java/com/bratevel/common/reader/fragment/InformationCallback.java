/*
 * Item action callback that asks the InformationFragment to scroll to the top and refresh each
 * time an action is reported.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.adapter.ItemActionListener;

final class InformationCallback implements ItemActionListener {
    final InformationFragment fragment;

    InformationCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        this.fragment.scrollToTopAndRefresh();
    }
}
