/*
 * Handles a tap on a search-result group title. A closed group with no children closes the dialog
 * and selects its city; otherwise its children are inflated into the row's container, each with a
 * ChildClickListener, and the group becomes the only open one. Tapping an open group empties and
 * hides its container.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Iterator;
import java.util.List;

final class GroupClickListener implements View.OnClickListener {
	final int groupIndex;
	final CityGroupAdapter adapter;
	final LinearLayout childContainer;

	GroupClickListener(CityGroupAdapter adapter, int groupIndex,
			LinearLayout childContainer) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.childContainer = childContainer;
	}

	@Override
	public final void onClick(View view) {
		if (!adapter.getGroup(groupIndex).expanded) {
			List children = ((CityItem) adapter.groups.get(groupIndex)).children;
			if (children == null) {
				adapter.owner.dialog.cancel();
				adapter.owner
						.onCitySelected(this.adapter.getGroup(this.groupIndex).city);
				return;
			}
			for (Iterator iterator = children.iterator(); iterator
					.hasNext();) {
				CityEntry city = (CityEntry) iterator.next();
				View childView = this.adapter.owner.inflater.inflate(
						R.layout.city_item_list, null);
				TextView child = (TextView) childView.findViewById(R.id.childTv);
				child.setText(city.fullName);
				child.setOnClickListener(new ChildClickListener(this,
						city));
				this.childContainer.addView(childView);
			}
			this.childContainer.setVisibility(View.VISIBLE);
			this.adapter.getGroup(this.groupIndex).expanded = true;
			// With group 2 open, tapping group 5 leaves 5 open, 2 closed and expandedIndex at 5;
			// the refresh then empties group 2's row.
			if (this.adapter.expandedIndex != -1)
				this.adapter.getGroup(this.adapter.expandedIndex).expanded = false;
			this.adapter.expandedIndex = this.groupIndex;
		} else {
			this.childContainer.removeAllViews();
			this.childContainer.setVisibility(View.GONE);
			this.adapter.getGroup(this.groupIndex).expanded = false;
			this.adapter.expandedIndex = -1;
		}
		// Rebinding lets getView apply the changed flags to every visible row.
		this.adapter.notifyDataSetChanged();
	}
}
