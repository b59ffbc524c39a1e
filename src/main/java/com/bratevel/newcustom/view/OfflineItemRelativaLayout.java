/*
 * Offline download list row that combines a status label, a read button, a progress bar and a
 * progress caption. updateState is the main entry. State 2 styles the button for reading; other
 * states reset to the finished styling and set the button text. Then the bar drawable is chosen,
 * and updateProgress writes the caption. Colors and child views are loaded in onFinishInflate,
 * which must run before any other method.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

// 自定义离线下载RelativeLayout
public class OfflineItemRelativaLayout extends RelativeLayout {

    private TextView statusText;
    private int redColor;
    private int blueColor;
    private int greyColor;
    private MyTextView2 readButton;
    private ProgressBar progressBar;
    private TextView subProgressText;

    public OfflineItemRelativaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 is a sentinel for strings that take no format argument; any other value is passed as the
     * single format argument.
     */
    private String getFormattedText(int resId, int param) {
        if (param == -1) {
            return getResources().getString(resId);
        }
        return getResources().getString(resId, param);
    }

    public final void updateProgress(int progress, String bookName, int state) {
        progressBar.setProgress(progress);
        // States 1 and 3 include the progress in the caption, -1 shows no number, and every other
        // value uses the paused text.
        if (state == 1) {
            subProgressText.setText(bookName + getFormattedText(R.string.down_ing, progress));
        } else if (state == -1) {
            subProgressText.setText(bookName + getFormattedText(R.string.down_no, -1));
        } else if (state == 3) {
            subProgressText.setText(bookName + getFormattedText(R.string.down_wait, progress));
        } else {
            subProgressText.setText(bookName + getFormattedText(R.string.down_pasue, progress));
        }
    }

    public final void setReadClickListener(View.OnClickListener listener) {
        readButton.setOnClickListener(listener);
    }

    /**
     * Fixed styling used for every state except 2: the status label is blue or red depending on
     * the flag, and the read button is grey.
     */
    public final void setFinishedState(boolean isBratevel) {
        if (isBratevel) {
            statusText.setTextColor(blueColor);
            readButton.setTextColor(greyColor);
            statusText.setText(getFormattedText(R.string.bokshelf_tuwen_read, -1));
        } else {
            statusText.setTextColor(redColor);
            readButton.setTextColor(greyColor);
            statusText.setText(getFormattedText(R.string.bokshelf_pdf_read, -1));
        }
        readButton.setThemeColor(greyColor, false);
    }

    public final void updateState(boolean isTuwen, int state, int progress,
            String subTitle) {
        // State 2 colors the read button to match the item kind instead of grey.
        if (state == 2) {
            if (isTuwen) {
                readButton.setTextColor(blueColor);
                readButton.setThemeColor(blueColor, false);
            } else {
                readButton.setTextColor(redColor);
                readButton.setThemeColor(redColor, false);
            }
            readButton.setText(getFormattedText(R.string.offline_down_read, -1));
        } else {
            setFinishedState(isTuwen);
            if (state == -1) {
                readButton.setText(getFormattedText(R.string.offline_down_start, -1));
            } else if (state == 1) {
                readButton.setText(getFormattedText(R.string.offline_down_pause, -1));
            } else if (state == 3) {
                readButton.setText(getFormattedText(R.string.offline_down_wait, -1));
            } else {
                readButton.setText(getFormattedText(R.string.offline_down_again, -1));
            }
        }
        // Only states 1 and 2 get the active bar drawable; every other state shows the paused one.
        if (state == 1 || state == 2) {
            if (isTuwen) {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.download_progressbar_ing_tw));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.download_progressbar_ing));
            }
        } else {
            progressBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.download_progressbar_pause));
        }
        updateProgress(progress, subTitle, state);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        subProgressText = (TextView) findViewById(R.id.list_offline_item_down_sub_progress_tv);
        progressBar = (ProgressBar) findViewById(R.id.list_offline_item_down_sub_pb);
        readButton = (MyTextView2) findViewById(R.id.list_offline_item_down_read_sub_tv);
        statusText = (TextView) findViewById(R.id.list_offline_item_down_sub_show_tv);
        // The colors are read before setFinishedState, which uses them, and the row starts in the
        // false-flag finished style.
        redColor = getResources().getColor(R.color.common_red_color);
        blueColor = getResources().getColor(R.color.common_blue_color);
        greyColor = getResources().getColor(R.color.grey_light_color);
        setFinishedState(false);
    }
}
