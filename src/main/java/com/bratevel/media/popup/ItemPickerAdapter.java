/*
 * Feeds the picker's ListView from the panel's items list, read through the owner on each call, so
 * setItems needs only notifyDataSetChanged. Each row shows a group's first image, its title with
 * the image count, and a background colour that marks selectedIndex.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.media.bean.ImageDataSubBean;
import com.bratevel.media.bean.ImageGroup;

import java.util.List;

final class ItemPickerAdapter extends BaseAdapter {

	final ItemPickerPanel owner;

	/**
	 * Starts at the first row and changes only in ItemClickListener; setItems does not reset it.
	 */
	public int selectedIndex = 0;

	ItemPickerAdapter(ItemPickerPanel owner) {
		super();
		this.owner = owner;
	}

	public final ImageGroup getItemBean(int position) {
		// Each element of the raw list is cast here, so one that is not an ImageGroup throws
		// ClassCastException.
		return (ImageGroup) owner.items.get(position);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemBean(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		View view = convertView;

		// New rows are inflated and their views cached in an ItemViewHolder set as the tag;
		// recycled rows reuse that holder.
		if (view == null) {
			view = owner.inflater.inflate(LayoutIds.item_picker_row, null);
			holder = new ItemViewHolder(owner);
			holder.imageView = (ImageView) view.findViewById(ViewIds.item_image);
			holder.titleView = (TextView) view.findViewById(ViewIds.item_title);
			holder.container = view.findViewById(ViewIds.item_container);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		ImageGroup itemBean = getItemBean(position);
		// 显示图片
		List<ImageDataSubBean> infos = getItemBean(position).items;
		// Needs at least one image per group; an empty group throws on get(0).
		ImageLoaderUtil.displayLocalImage(holder.imageView, infos.get(0).path);

		// A group titled Camera with 12 images reads Camera(12).
		holder.titleView.setText(itemBean.title + "(" + itemBean.items.size() + ")");

		// Reset to the normal colour first because a recycled row may still carry the selected
		// one.
		holder.container.setBackgroundColor(owner.normalColor);

		if (selectedIndex == position) {
			holder.container.setBackgroundColor(owner.selectedColor);
		}

		// A fresh listener on each bind keeps the click tied to this row's current position.
		view.setOnClickListener(new ItemClickListener(this, position));
		return view;
	}
}
