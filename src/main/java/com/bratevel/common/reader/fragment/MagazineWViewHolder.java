/*
 * Caches a row's MyMagItemView_w so recycled rows skip findViewById.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.MyMagItemView_w;

final class MagazineWViewHolder{
	public MyMagItemView_w itemView;
}
