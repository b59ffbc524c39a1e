/*
 * Collects layout resource ids of the capture, gallery, picker and fragment screens from the app's
 * R class into static fields, so code reaches them through LayoutIds. Each field holds exactly the
 * R value it names, and there is no other logic.
 */
package com.bratevel.ids;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Layouts of the media screens, taken from R.
 */
public final class LayoutIds {
    public static final int action_menu = R.layout.action_menu;
    public static final int capture_play_video = R.layout.capture_play_video;
    public static final int capture_record_video = R.layout.capture_record_video;
    public static final int capture_select_cover = R.layout.capture_select_cover;
    public static final int gallery = R.layout.gallery;
    /**
     * The field is camel case while the layout is gallery_item; callers use galleryItem.
     */
    public static final int galleryItem = R.layout.gallery_item;
    public static final int item_picker = R.layout.item_picker;
    public static final int item_picker_row = R.layout.item_picker_row;
    public static final int layout_fragment_preview = R.layout.layout_fragment_preview;
    public static final int layout_fragment_send = R.layout.layout_fragment_send;
    public static final int layout_fragment_take_pic = R.layout.layout_fragment_take_pic;
    public static final int layout_grid_add_photo = R.layout.layout_grid_add_photo;
    public static final int layout_grid_send_image = R.layout.layout_grid_send_image;
}
