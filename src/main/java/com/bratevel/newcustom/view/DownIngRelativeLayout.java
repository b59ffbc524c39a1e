/*
 * Download-in-progress row that maps a numeric download state onto a donut progress view, a
 * percentage label and a message label. The three child views are looked up in onFinishInflate, so
 * the setters depend on inflation having finished. Colors are cached in fields and only reach the
 * views on the next state call.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

// 自定义下载中RelativeLayout
public class DownIngRelativeLayout extends RelativeLayout {

    private int neutralColor;
    private int activeColor;
    private int themeColor;
    private DonutProgress progressView;
    private TextView messageView;
    private TextView percentView;

    public DownIngRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.neutralColor = getResources().getColor(R.color.double_pause_color);
        this.activeColor = getResources().getColor(R.color.common_blue_color);
        this.themeColor = AppUtils.getThemeColor(getContext());
    }

    /**
     * This only updates the cached colors and repaints nothing. The neutral color becomes white
     * here, not the pause color set in the constructor.
     */
    public final void refreshColors() {
        this.neutralColor = getResources().getColor(R.color.white);
        this.activeColor = getResources().getColor(R.color.common_blue_color);
        this.themeColor = AppUtils.getThemeColor(getContext());
    }

    /**
     * Changes only the number and the label, leaving the ring and text colors from the last state
     * call.
     */
    public final void setPercent(int percent) {
        progressView.setProgress(percent);
        percentView.setText(String.valueOf(percent) + "%");
    }

    // state：-1-新增（下载之前的状态），0-暂停，1-下载中，3-等待中
    public final void setState(int state, boolean isTuwen, int percent) {
        // Before a download starts, the ring is reset to empty and the label shows the read text
        // for the item kind; the ring color is left as it was.
        if (state == -1) {
            progressView.setProgress(0);
            if (isTuwen) {
                percentView.setText(getResources().getString(R.string.bokshelf_tuwen_read));
            } else {
                percentView.setText(getResources().getString(R.string.bokshelf_pdf_read));
            }
            percentView.setTextColor(neutralColor);
            messageView.setTextColor(neutralColor);
            messageView.setText(getResources().getString(R.string.bokshelf_down));
        } else if (state == 0) {
            progressView.setProgress(percent);
            percentView.setText(String.valueOf(percent) + "%");
            progressView.setRingColor(neutralColor);
            percentView.setTextColor(neutralColor);
            messageView.setTextColor(neutralColor);
            messageView.setText(getResources().getString(R.string.bokshelf_down_pause));
        } else if (state == 3) {
            progressView.setProgress(percent);
            percentView.setText(String.valueOf(percent) + "%");
            progressView.setRingColor(neutralColor);
            percentView.setTextColor(neutralColor);
            messageView.setTextColor(neutralColor);
            messageView.setText(getResources().getString(R.string.bokshelf_down_wait));
        } else if (state == 1) {
            showDownloading(isTuwen, percent);
        }
    }

    /**
     * 当前为下载中的状态
     */
    public final void showDownloading(boolean isTuwen, int percent) {
        progressView.setProgress(percent);
        // isTuwen items use the fixed blue; other items follow the app theme color.
        if (isTuwen) {
            progressView.setRingColor(activeColor);
            percentView.setTextColor(activeColor);
            messageView.setTextColor(activeColor);
        } else {
            progressView.setRingColor(themeColor);
            percentView.setTextColor(themeColor);
            messageView.setTextColor(themeColor);
        }
        percentView.setText(String.valueOf(percent) + "%");
        messageView.setText(getResources().getString(R.string.bokshelf_down_ing));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = (DonutProgress) findViewById(R.id.list_book_ing_item_donutprogress);
        messageView = (TextView) findViewById(R.id.list_book_ing_item_msg_tv);
        percentView = (TextView) findViewById(R.id.list_book_ing_item_progress_tv);
    }
}
