package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * Click handler that only cancels the fragment's pay dialog; it calls no callback.
 */
final class CancelListener implements View.OnClickListener {

    final MagzineDetailFragment1 fragment;

    CancelListener(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.payDialog.cancel();
    }
}
