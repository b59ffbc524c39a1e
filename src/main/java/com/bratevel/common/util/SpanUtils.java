/*
 * Appends styled text to a TextView. Each method wraps the text in a SpannableString, covers its
 * full length with underline and/or color spans, and appends it after whatever the view already
 * shows.
 */
package com.bratevel.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * SpannableString 样式追加工具类
 */
public final class SpanUtils {

    /**
     * 追加带下划线的文本
     */
    public static void appendUnderline(TextView tv, String text) {
        SpannableString content = new SpannableString(text);
        // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span take the same
        // style.
        content.setSpan(new UnderlineSpan(), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.append(content);
    }

    /**
     * 追加带下划线和颜色的文本
     */
    public static void appendUnderlineColored(TextView tv, String text,
                                              int color) {
        SpannableString content = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        content.setSpan(colorSpan, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Both spans cover the same range, so the underline and the color apply together.
        content.setSpan(underlineSpan, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.append(content);
    }

    /**
     * 追加带颜色的文本
     */
    public static void appendColored(TextView tv, String text, int color) {
        SpannableString content = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        content.setSpan(colorSpan, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.append(content);
    }
}
