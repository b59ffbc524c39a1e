/*
 * TextView whose background is one GradientDrawable kept as a field, so setThemeColor can restyle
 * it in place. The rounded corners are set once at construction; each call then sets the border,
 * fill and text colour together.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

// 圆角边框文字：选中时以颜色填充、白字，未选中时只有颜色边框和颜色文字
public class MyTextView2 extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MyTextView2(Context context) {
        super(context);
        init();
    }

    public MyTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 4 dp corner radius converted to pixels by screen density, e.g. 12 px at density 3.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
    }

    /**
     * filled: colour background with white text; otherwise a colour border and colour text.
     */
    public final void setThemeColor(int color, boolean filled) {
        // Border width is the density truncated to int: 1 px at density 1.5 and 3 px at density 3.
        background.setStroke((int) getResources().getDisplayMetrics().density, color);
        background.setColor(filled ? color : Color.TRANSPARENT);
        setTextColor(filled ? Color.WHITE : color);
        invalidate();
    }
}
