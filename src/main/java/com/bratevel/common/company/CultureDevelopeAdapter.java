package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.CultureData;
import com.bratevel.common.company.view.CultureDevelopeView;

import java.util.List;

/**
 * 发展历程：one row per year, the year's entries drawn by a CultureDevelopeView. The last year
 * closes the time line once there is no next page.
 */
final class CultureDevelopeAdapter extends BaseAdapter {
	final CultureDevelopeFragment fragment;
	private CultureData data;

	CultureDevelopeAdapter(CultureDevelopeFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(CultureData data) {
		this.data = data;
		fragment.groupByYear(data);
		fragment.updateColors(fragment.act);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return fragment.items == null ? 0 : fragment.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CultureDevelopeView view = new CultureDevelopeView(fragment.act);
		boolean last = position == fragment.items.size() - 1 && (data == null || TextUtils.isEmpty(data.nextStart));
		view.setItems((List) fragment.items.get(position), last);
		return view;
	}
}
