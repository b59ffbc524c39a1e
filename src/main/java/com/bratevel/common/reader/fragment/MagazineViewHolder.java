/*
 * Caches a row's item view, found once and stored in the row's tag.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.MyMagItemView;

final class MagazineViewHolder{
	public MyMagItemView itemView;
}
