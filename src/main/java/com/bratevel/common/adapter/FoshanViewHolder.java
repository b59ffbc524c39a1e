/*
 * Holds the MyFoshanLinearLaout of one InfoListAdapter row, with a reference to that adapter.
 */
package com.bratevel.common.adapter;

import com.bratevel.common.foshan.view.MyFoshanLinearLaout;

final class FoshanViewHolder {
	final InfoListAdapter adapter;
	FoshanViewHolder(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
	MyFoshanLinearLaout layout;
}
