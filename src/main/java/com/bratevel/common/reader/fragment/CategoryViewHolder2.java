/*
 * Holds the views of one category row so that getView can rebind a recycled row without looking
 * the views up again.
 */
package com.bratevel.common.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;

final class CategoryViewHolder2 {
    MyLineView line;
    ImageView image;
    TextView title;
    TextView caption;
}
