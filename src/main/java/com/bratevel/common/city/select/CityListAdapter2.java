/*
 * Feeds the pinned-section city list from a flat list of CityBean rows whose type picks the
 * layout: 1 for a letter header, 2 for an expandable city. Each city row gets a
 * CityItemClickListener2 that expands its children in place, while the isHot flag and
 * selectedIndex record which row is open. Night mode on the activity recolours text and header
 * backgrounds on every bind.
 */
package com.bratevel.common.city.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class CityListAdapter2 extends BaseAdapter implements
		PinnedSectionListAdapter {
	final CitysActivity activity;
	private List<CityBean> items;
	LayoutInflater inflater;
	/**
	 * Position of the open city row, or -1; CityItemClickListener2 sets and clears it.
	 */
	int selectedIndex = -1;

	public CityListAdapter2(CitysActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public final CityBean getCity(int index) {
		return (CityBean) this.items.get(index);
	}

	public final void setItems(List<CityBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final boolean isItemPinned(int position) {
		// Only position 1 is reported as pinned, whatever its type.
		return position == 1;
	}

	@Override
	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// Bean types must fall in 0 to 2 for the list's view recycling to accept them.
		return 3;
	}

	@Override
	public final int getItemViewType(int position) {
		CityBean bean = getCity(position);
		return bean.type;
	}

	// view type 1 is a letter header, view type 2 an expandable city row
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		CityViewHolder2 headerHolder = null;
		CityViewHolder2 groupHolder = null;
		CityBean bean = items.get(position);
		int viewType = getItemViewType(position);
		// A view is inflated only for types 1 and 2, and its holder is stored as the view's tag so
		// recycled views of that type skip findViewById.
		if (convertView == null) {
			switch (viewType) {
			case 1:
				headerHolder = new CityViewHolder2(this);
				convertView = this.inflater.inflate(R.layout.city_item_1, null);
				headerHolder.headerTitle = (TextView) convertView
						.findViewById(R.id.mTv1);
				headerHolder.childContainer = (LinearLayout) convertView
						.findViewById(R.id.mTopLl);
				convertView.setTag(headerHolder);
				break;
			case 2:
				groupHolder = new CityViewHolder2(this);
				convertView = this.inflater.inflate(R.layout.city_item_2, null);
				groupHolder.groupTitle = (TextView) convertView
						.findViewById(R.id.mTv2);
				groupHolder.childContainer = (LinearLayout) convertView
						.findViewById(R.id.listLl);
				convertView.setTag(groupHolder);
				break;
			default:
				break;
			}
		} else {
			switch (viewType) {
			case 1:
				headerHolder = (CityViewHolder2) convertView.getTag();
				break;
			case 2:
				groupHolder = (CityViewHolder2) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (viewType) {
		case 1:
			headerHolder.headerTitle.setText(bean.initial);
			if (this.activity.nightMode) {
				headerHolder.childContainer
						.setBackgroundColor(this.activity.textBackgroundColor);
			}
			break;
		case 2:
			if (activity.nightMode) {
				groupHolder.groupTitle.setTextColor(activity.textColor);
			}
			groupHolder.groupTitle.setText(bean.name);
			// The title carries its child container as its tag, which is how the click listener
			// finds where to add child rows.
			groupHolder.groupTitle.setTag(groupHolder.childContainer);
			groupHolder.groupTitle
					.setOnClickListener(new CityItemClickListener2(this,
							position));
			// Open rows keep the child views the listener added; closed rows are emptied so a
			// recycled view shows no stale children.
			if (getCity(position).isHot) {
				groupHolder.childContainer.setVisibility(View.VISIBLE);
			} else {
				groupHolder.childContainer.removeAllViews();
				groupHolder.childContainer.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		return convertView;

	}
}
