package com.bratevel.common.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a magazine row's cover, title and caption views; MagazineCategoryAdapter stores it as the
 * row's tag.
 */
final class ItemViewHolder {
    ImageView cover;
    TextView  title;
    TextView  caption;
}
