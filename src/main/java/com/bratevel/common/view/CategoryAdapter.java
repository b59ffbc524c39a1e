/*
 * List adapter that shows category links as a round icon above a name. Rows are recycled through a
 * CategoryHolder kept as the view tag. Items are a raw list that is cast to LinkBean on each read.
 * Each bind attaches a fresh click listener for that row's item.
 */
package com.bratevel.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.common.bean.LinkBean;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	final MyMagItemView_w owner;

	public CategoryAdapter(MyMagItemView_w owner) {
		this.owner = owner;
		inflater = LayoutInflater.from(owner.getContext());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows appear until setItems supplies data.
		return items == null ? 0 : items.size();
	}

	private LinkBean getItemAt(int pos) {
		// Throws ClassCastException if the list holds anything other than LinkBean.
		return (LinkBean) items.get(pos);
	}

	@Override
	public Object getItem(int pos) {
		return getItemAt(pos);
	}

	public void setItems(List data) {
		// Keeps the caller's list itself, so later changes to it show up on the next redraw.
		this.items = data;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		CategoryHolder holder = null;
		if (null == convertView) {
			// Inflated without a parent, so the row root's layout_ attributes are not applied.
			convertView = inflater.inflate(
					R.layout.item_homepage_category_view, null);
			holder = new CategoryHolder(this);
			holder.cover = (CircleImageView) convertView
					.findViewById(R.id.item_category_pic_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_category_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		LinkBean item = getItemAt(pos);
		holder.name.setText(item.name);
		ImageLoaderFacade.displayImage(holder.cover, item.iconUrl);
		// The listener is replaced on every bind, so a recycled row reports its current item and
		// not an earlier one.
		convertView.setOnClickListener(new CategoryClickListener(this, item));
		return convertView;
	}

}
