/*
 * Handles every message the same way, whatever its content, by showing or hiding the open button
 * from the intro text's line count.
 */
package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LineCountHandler extends Handler {

    final MagzineDetailFragment1 fragment;

    LineCountHandler(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // For example, 5 lines hides the button and 6 shows it.
        if (fragment.introView.getLineCount() < 6) {
            fragment.openButton.setVisibility(View.GONE);
        } else {
            fragment.openButton.setVisibility(View.VISIBLE);
        }
    }
}
