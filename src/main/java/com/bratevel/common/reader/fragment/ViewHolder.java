package com.bratevel.common.reader.fragment;

import android.widget.ImageView;

import com.bratevel.common.company.PicViewMultiLine;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;

/**
 * Holds one row's child views. The fields are filled by whoever inflates the row.
 */
final class ViewHolder {

    ImageView iconView;
    MyNormalTextView titleView;
    MyNormalTextView subtitleView;
    MyNormalTextView infoView;
    PicViewMultiLine
            picView;
    ImageView tagView;
    ImageView moreView;
    MyLineView lineView;
}
