/*
 * Pager callbacks for the detail host: a position above 0 updates the comment count and tabs, and
 * refresh opens the send popup.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.PositionCallback;

final class PagerTabListener implements PositionCallback {

    final ActDetailFragment$MyPagerAdapter adapter;

    PagerTabListener(ActDetailFragment$MyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onAttach() {
    }

    public final void onPositionSelected(int position) {
        // Position 0 is ignored; for example position 4 sets a count of 4, redraws the adapter and
        // rebuilds the tabs to show it.
        if(position > 0) {
           adapter.host.adapter.setCommentCount(position);
           adapter.host.adapter.notifyDataSetChanged();
           adapter.host.tabs.rebuildTabs();
        }

    }

    public final void onDetach() {
    }

    public final void onRefresh() {
       adapter.host.showSendPw();
    }
}
