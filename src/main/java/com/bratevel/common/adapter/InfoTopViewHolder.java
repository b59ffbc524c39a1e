/*
 * Holds the MyInforTopRelativeLayout of one InfoListAdapter row, with a reference to that adapter.
 */
package com.bratevel.common.adapter;

import com.bratevel.common.view.MyInforTopRelativeLayout;

final class InfoTopViewHolder {
	final InfoListAdapter adapter;
	InfoTopViewHolder(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
	MyInforTopRelativeLayout layout;
}
