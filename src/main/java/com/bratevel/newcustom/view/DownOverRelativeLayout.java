/*
 * Finished-download row that shows either reading progress or a plain finished read label inside a
 * CircleProgress. The child views come from onFinishInflate. Both public methods pick the arc
 * color by item kind: blue for isTuwen items and the app theme color otherwise.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

// 自定义下载完成RelativeLayout
public class DownOverRelativeLayout extends RelativeLayout {

    private CircleProgress circleProgress;
    private TextView messageView;
    private TextView percentView;

    public DownOverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showFinished(boolean isTuwen) {
        // Progress 0 makes the CircleProgress fill the whole disc in the arc color.
        circleProgress.setProgress(0);
        if (isTuwen) {
            circleProgress.setArcColor(getResources().getColor(R.color.common_blue_color));
            percentView.setText(getResources().getString(R.string.bokshelf_tuwen_read));
        } else {
            circleProgress.setArcColor(AppUtils.getThemeColor(getContext()));
            percentView.setText(getResources().getString(R.string.bokshelf_pdf_read));
        }
        messageView.setVisibility(View.GONE);
    }

    public final void showProgress(boolean isTuwen, int diff) {
        // Zero or negative values fall back to the finished display, which hides the message.
        if (diff > 0) {
            circleProgress.setProgress(diff);
            if (isTuwen) {
                circleProgress.setArcColor(getResources().getColor(R.color.common_blue_color));
            } else {
                circleProgress.setArcColor(AppUtils.getThemeColor(getContext()));
            }
            percentView.setText(String.valueOf(diff) + "%");
            messageView.setText(getResources().getString(R.string.bokshelf_read));
            // Made visible again because showFinished hides it.
            messageView.setVisibility(View.VISIBLE);
        } else {
            showFinished(isTuwen);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circleProgress = (CircleProgress) findViewById(R.id.list_book_over_item_circleprogress);
        messageView = (TextView) findViewById(R.id.list_book_over_item_msg_tv);
        percentView = (TextView) findViewById(R.id.list_book_over_item_progress_tv);
    }
}
