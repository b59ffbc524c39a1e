/*
 * Plain holder for one row's cover, title, author, date, multi-line picture, arrow, icon and line
 * views. It has no logic and no constructor of its own.
 */
package com.bratevel.common.reader.fragment;

import android.widget.ImageView;

import com.bratevel.common.company.PicViewMultiLine;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;

final class ViewHolder {

    ImageView coverImage;
    MyNormalTextView titleText;
    MyNormalTextView authorText;
    MyNormalTextView dateText;
    PicViewMultiLine
            picViewMultiLine;
    ImageView arrowImage;
    ImageView iconImage;
    MyLineView lineView;
}
