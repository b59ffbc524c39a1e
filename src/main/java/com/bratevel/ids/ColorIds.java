package com.bratevel.ids;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Colour resource ids of the media popups, taken from R.
 */
public final class ColorIds {
    public static final int first_circle_color = R.color.first_circle_color;
    public static final int item_normal = R.color.item_normal;
    public static final int item_selected = R.color.item_selected;
    public static final int second_circle_color = R.color.second_circle_color;
    public static final int third_circle_color = R.color.third_circle_color;
}
