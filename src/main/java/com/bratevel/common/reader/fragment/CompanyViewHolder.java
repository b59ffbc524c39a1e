/*
 * Caches a company row's name view and check icon, and is stored as the row view's tag.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.MyMaskImageView;

final class CompanyViewHolder {
    MyNormalTextView nameView;
    MyMaskImageView selectIcon;
}
