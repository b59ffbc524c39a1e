/*
 * Plain holder for the views of one list row: a cover image, a divider line, three text views and
 * a count badge; it has no behaviour of its own.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.CircleCountTextView;

final class CompanyViewHolder {
    ImageView coverImage;
    MyLineView dividerLine;
    MyNormalTextView titleText;
    MyNormalTextView subtitleText;
    MyNormalTextView dateText;
    CircleCountTextView badgeView;
}
