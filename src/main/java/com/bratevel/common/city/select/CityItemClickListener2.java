/*
 * Toggles an expandable city row in the main list. Tapping a closed row with no children selects
 * it at once. If it has children, the row's container is filled with the row itself followed by
 * each child, the row is opened and the previously open row's flag is cleared. Tapping an open row
 * empties and hides it, and the container is read from the tapped view's tag, which
 * CityListAdapter2 sets to the row's child container.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Iterator;
import java.util.List;

final class CityItemClickListener2 implements View.OnClickListener {
	final int position;
	final CityListAdapter2 adapter;

	CityItemClickListener2(CityListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (!adapter
				.getCity(this.position).isHot) {
			CityBean self = this.adapter.getCity(this.position);
			List children = self.children;
			if (children == null) {
				CitysActivity.selectCity(this.adapter.activity, self);
				return;
			} else {
				View childView = adapter.inflater.inflate(R.layout.city_item_list, null);
				TextView childTv = (TextView) childView
						.findViewById(R.id.childTv);
				// This is the same bean as self, so the first child row picks the group city
				// itself through CityPickListener.
				CityBean subBean = adapter
						.getCity(this.position);
				if (adapter.activity.nightMode) {
					childTv.setTextColor(adapter.activity.textColor);
				}
				childTv.setText(subBean.name);
				childTv.setOnClickListener(new CityPickListener(
						this, subBean));
				((LinearLayout) view
						.getTag()).addView(childView);
				Iterator iterator = children.iterator();
				while (iterator.hasNext()) {
					CityEntry city = (CityEntry) iterator.next();
					childView = adapter.inflater.inflate(R.layout.city_item_list, null);
					childTv = (TextView) childView.findViewById(R.id.childTv);
					if (adapter.activity.nightMode) {
						childTv.setTextColor(adapter.activity.textColor);
					}
					childTv.setText(city.fullName);
					childTv.setOnClickListener(new SubCityClickListener(
							this, city, self));
					((LinearLayout) view.getTag()).addView(childView);
				}
				((LinearLayout) view.getTag()).setVisibility(View.VISIBLE);
				adapter
						.getCity(this.position).isHot = true;
				// Only the old row's flag is cleared here; its views are emptied when
				// notifyDataSetChanged rebinds it.
				if (adapter.selectedIndex != -1) {
					(adapter)
							.getCity(adapter.selectedIndex).isHot = false;
				}

				adapter.selectedIndex = this.position;
			}

		} else {
			((LinearLayout) view
					.getTag()).removeAllViews();
			((LinearLayout) view
					.getTag()).setVisibility(View.GONE);
			adapter.getCity(
					this.position).isHot = false;
			adapter.selectedIndex = -1;
		}
		adapter.notifyDataSetChanged();
	}
}
