/*
 * Caches the four text views of one purchase record row.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.MyNormalTextView;

final class ProductRecordViewHolder {

   MyNormalTextView titleView;
   MyNormalTextView timeView;
   MyNormalTextView amountView;
   MyNormalTextView statusView;
}
