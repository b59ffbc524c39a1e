/*
 * Holds one praise row's avatar, name and divider views, stored as the row's tag by ZanAdapter.
 */
package com.bratevel.common.company;

import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;

final class ZanViewHolder {
    ImageView image;
    TextView name;
    MyLineView line;
}
