/*
 * Shows the fragment's messages as rows with an avatar, a message bubble and an optional time
 * label. The item list is replaced by setItems and shrunk in place by the delete task, which then
 * redraws the list. Each row wires the avatar to open the sender's name card and a long press on
 * the bubble to the fragment's popup with the item and its position.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

public final class ZtacListAdapter extends BaseAdapter {

	final CultureZTACFragment fragment;
	/**
	 * A null list counts as zero rows; the delete task removes entries from this list directly.
	 */
	public List items;

	public ZtacListAdapter(CultureZTACFragment owner) {
		fragment = owner;
	}

	private ArticleBean2 getItemAt(int i) {
		return (ArticleBean2) items.get(i);
	}

	public final void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(final int position, View view,
			ViewGroup parent) {
		ZtacViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ZtacViewHolder(fragment);
			view = fragment.inflater.inflate(
					R.layout.culture_new_ac_list_item_view, null);
			viewHolder.picView = (ImageView) view
					.findViewById(R.id.culture_ac_item_pic_iv);
			viewHolder.msgView = (MyNormalTextView) view
					.findViewById(R.id.culture_ac_item_msg_tv);
			viewHolder.timeView = (TextView) view
					.findViewById(R.id.culture_ac_item_time_tv);

			// Night mode is read only when a row is first inflated, so a recycled row keeps the
			// bubble backgrounds it was created with.
			boolean isNight = fragment.isNight;
			if (isNight) {
				viewHolder.msgView.setBackgroundResource(R.drawable.icon_ac_night);
				// Padding is set after each background because a background drawable's own padding
				// can replace the view's.
				viewHolder.msgView.setPadding(25, 18, 25, 18);
				viewHolder.timeView.setBackgroundResource(R.drawable.over_bg_night);
				viewHolder.timeView.setPadding(25, 4, 25, 4);
			} else {
				viewHolder.msgView.setBackgroundResource(R.drawable.icon_ac);
				viewHolder.msgView.setPadding(25, 18, 25, 18);
				viewHolder.timeView.setBackgroundResource(R.drawable.over_bg_);
				viewHolder.timeView.setPadding(25, 4, 25, 4);
			}
			view.setTag(viewHolder);
		} else {
			viewHolder = (ZtacViewHolder) view.getTag();
			// A recycled row hides its time label first; it is shown again below only when the new
			// item has a non-empty time.
			viewHolder.timeView.setVisibility(View.GONE);
		}

		final MagazineBean bean = (MagazineBean) getItemAt(position);
		if (bean.user != null) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(
					viewHolder.picView, bean.user.avatar);
			viewHolder.picView
					.setOnClickListener(new ZtacAvatarClickListener(this, bean));
		} else {
			// Without a user the old avatar and click listener are cleared so a recycled row shows
			// nothing from its previous item.
			viewHolder.picView.setImageDrawable(null);
			viewHolder.picView.setOnClickListener(null);
		}
		viewHolder.msgView.setText(bean.content);
		viewHolder.msgView.setTextColor(fragment.textColor);
		if (!TextUtils.isEmpty(bean.time)) {
			viewHolder.timeView.setText(bean.time);
			viewHolder.timeView.setVisibility(View.VISIBLE);
		}

		// The bound position travels with the long-press listener to the fragment's popup together
		// with the item.
		viewHolder.msgView.setOnLongClickListener(new ZtacLongClickListener(
				this, bean, position));
		return view;
	}
}
