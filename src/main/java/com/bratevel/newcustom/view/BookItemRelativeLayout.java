/*
 * After inflation, walks its descendants to find one DownIngRelativeLayout and one
 * DownOverRelativeLayout and keeps them, so showDownloadView can switch between the two states.
 * The getters and showDownloadView depend on that search, so they are meaningful only after
 * onFinishInflate has run.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

// 书籍下载按钮：下载中（DownIngRelativeLayout）和下载完成（DownOverRelativeLayout）两种状态，同时只显示一种
public class BookItemRelativeLayout extends RelativeLayout {

    /**
     * Set by findParts and left null if the inflated tree holds no such view; showDownloadView
     * needs both fields set.
     */
    private DownIngRelativeLayout downloadView;
    private DownOverRelativeLayout readView;

    public BookItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final DownIngRelativeLayout getDownloadView() {
        return downloadView;
    }

    public final DownOverRelativeLayout getReadView() {
        return readView;
    }

    /**
     * true: the download state shows; false: the downloaded (read) state shows.
     */
    public final void showDownloadView(boolean show) {
        downloadView.setVisibility(show ? View.VISIBLE : View.GONE);
        readView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the lookup cannot run in the
        // constructor.
        findParts(this);
    }

    /**
     * Depth-first walk: with duplicates, a later match overwrites an earlier one, and a matched
     * view is not searched inside.
     */
    private void findParts(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof DownIngRelativeLayout) {
                downloadView = (DownIngRelativeLayout) child;
            } else if (child instanceof DownOverRelativeLayout) {
                readView = (DownOverRelativeLayout) child;
            } else if (child instanceof ViewGroup) {
                findParts((ViewGroup) child);
            }
        }
    }
}
