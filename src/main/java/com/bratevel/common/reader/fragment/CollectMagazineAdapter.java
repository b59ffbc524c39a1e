/*
 * Binds favourite magazines from CollectBookFragment_w into item_magzine_category_list rows,
 * keeping the views in an ItemViewHolder stored as the row's tag. The adapter holds the same list
 * object that setData receives, and removeItem edits that list in place. A long press hands the
 * row's magazineId and position to CollectBookFragment_w.confirmDelete.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * 收藏的杂志：封面、标题和简介；长按询问是否删除收藏。
 */
final class CollectMagazineAdapter extends BaseAdapter {
	final CollectBookFragment_w fragment;
	/**
	 * Null until setData is called, and getCount gives 0 until then.
	 */
	private List items;

	CollectMagazineAdapter(CollectBookFragment_w fragment) {
		this.fragment = fragment;
	}

	public final void setData(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * The position is an index into the list passed to setData, and the change is made on that
	 * same list.
	 */
	public final void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is created only for new rows, and both paths read it back from the tag below.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_magzine_category_list, null);
			ItemViewHolder holder = new ItemViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.item_magzine_category_iv_pic);
			holder.title = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_title);
			holder.caption = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_caption);
			convertView.setTag(holder);
		}
		final MagazineInfo item = (MagazineInfo) items.get(position);
		ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
		// The colour is set on every bind, so recycled rows follow the current read mode from
		// AppPrefs.
		holder.title.setTextColor(fragment.getResources().getColor(
				AppPrefs.isReadModel(fragment.getActivity()) ? R.color.grey_line_color : R.color.grey_dark_color));
		ImageLoaderFacade.displayImageWithSecondaryDefault(holder.cover, item.coverUrl);
		holder.title.setText(item.title);
		holder.caption.setText(item.kanhao);
		// A new listener is made on each bind and captures this item and position; the final
		// parameter and local let the anonymous class read them.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				CollectBookFragment_w.confirmDelete(fragment, item.magazineId, position);
				return true;
			}
		});
		return convertView;
	}
}
