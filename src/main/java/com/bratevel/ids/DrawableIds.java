/*
 * Collects drawable resource ids of the media screens from the app's R class into static fields,
 * so code reaches them through DrawableIds.
 */
package com.bratevel.ids;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Drawables of the media screens, taken from R.
 */
public final class DrawableIds {
    public static final int arrow_down = R.drawable.arrow_down;
    public static final int arrow_up = R.drawable.arrow_up;
    /**
     * The field is camel case while the drawable is first_item_icon.
     */
    public static final int firstItemIcon = R.drawable.first_item_icon;
    public static final int record_normal = R.drawable.record_normal;
    public static final int record_pressed = R.drawable.record_pressed;
    public static final int topbar_icon_send_chatbox_select = R.drawable.topbar_icon_send_chatbox_select;
}
