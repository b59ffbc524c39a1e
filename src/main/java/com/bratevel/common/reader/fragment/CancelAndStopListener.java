package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.reader.fragment.callback.DetailCallback;

/**
 * Click handler that closes the pay dialog, then opens the detail view through the callback if
 * one is set.
 */
final class CancelAndStopListener implements View.OnClickListener {

    final MagzineDetailFragment1 fragment;

    CancelAndStopListener(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.payDialog.cancel();
        if (fragment.callback != null)
            ((DetailCallback) fragment.callback).onOpenDetail();
    }
}
