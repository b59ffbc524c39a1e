/*
 * Shows a text child collapsed to three lines, with a second child acting as a "more" marker.
 * After each layout pass, if the text wraps past three lines, the marker is shown and the text is
 * capped at three; otherwise the marker is hidden.
 */
package com.bratevel.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyLinearMoreView extends LinearLayout {

    private TextView contentView;
    private TextView moreView;

    public MyLinearMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Relies on the inflated XML order: child 0 must be the content TextView and child 1 the
        // marker. Any other order or view type fails with a ClassCastException.
        contentView = (TextView) getChildAt(0);
        moreView = (TextView) getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs on every layout pass, and nothing here lifts the three-line cap, so once capped the
        // text stays at three lines.
        if (contentView.getLineCount() > 3) {
            moreView.setVisibility(View.VISIBLE);
            contentView.setMaxLines(3);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
