/*
 * Adapts the items of CultureHudongFragment's listBean to list rows. On every call it reads the
 * item list, colours, sizes and listener straight from the fragment. Rows are inflated from
 * culture_hudong_list_item and keep a CultureHudongViewHolder in their tag for reuse.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.company.view.HudongListItemView;
import com.bratevel.mobileforzhydnew.reader.R;

public final class CultureHudongAdapter extends BaseAdapter {
	final CultureHudongFragment fragment;

	public CultureHudongAdapter(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// There are zero rows when either listBean or its items list is null.
		return fragment.listBean != null && fragment.listBean.items != null ? fragment.listBean.items
				.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Item and id lookups are not used; getView reads the fragment's list directly by
		// position.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View convertView1;
		CultureHudongViewHolder vh;
		// A row is inflated only when no recycled view is given; otherwise its holder comes back
		// from the tag.
		if (convertView == null) {
			convertView1 = fragment.inflater.inflate(
					R.layout.culture_hudong_list_item, null);
			vh = new CultureHudongViewHolder();
			vh.itemView = (HudongListItemView) convertView1
					.findViewById(R.id.culture_hudong_item);
			convertView1.setTag(vh);
		} else {
			convertView1 = convertView;
			vh = (CultureHudongViewHolder) convertView1.getTag();
		}
		// Colours and the listener are applied again on every bind, so a recycled row picks up the
		// fragment's current values.
		vh.itemView.setColors(fragment.lineColor, fragment.textDarkColor,
				fragment.textNormalColor, fragment.headerBgColor);
		vh.itemView.setTextActionListener(fragment);
		// Every item must be a MagazineBean, or this cast throws.
		MagazineBean bean = (MagazineBean) fragment.listBean.items
				.get(position);
		vh.itemView.bindData(bean, fragment.target, fragment.picWidth,
				fragment.title, fragment.ownerId);

		return convertView1;
	}

}
