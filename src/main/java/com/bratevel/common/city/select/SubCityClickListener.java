/*
 * Selects the parent city after one of its child entries is tapped, first copying the child's code
 * and alias onto the shared parent bean when that code is non-empty.
 */
package com.bratevel.common.city.select;

import android.text.TextUtils;
import android.view.View;

final class SubCityClickListener implements View.OnClickListener {
	final CityItemClickListener2 parent;
	final CityEntry item;
	final CityBean city;
	SubCityClickListener(CityItemClickListener2 listener, CityEntry item, CityBean bean) {
		this.parent = listener;
		this.item = item;
		this.city = bean;
	}

	@Override
	public final void onClick(View view) {
		if(!TextUtils.isEmpty(item.code)){
			city.code = item.code;
			city.alias = item.alias;
		}
		CitysActivity.selectCity(parent.adapter.activity, city);
	}
}
