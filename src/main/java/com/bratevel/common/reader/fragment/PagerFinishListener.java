/*
 * Pager callback that closes the host activity when attached; detach does nothing.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

final class PagerFinishListener implements BaseCallback {

    final ActDetailFragment$MyPagerAdapter adapter;

    PagerFinishListener(ActDetailFragment$MyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onAttach() {
        // act may be null when the host is not attached, so finish is skipped then.
        if(adapter.host.act != null) {
            adapter.host.act.finish();
        }
    }

    public final void onDetach() {
    }
}
