/*
 * Lists magazines for MagzineListFragment1. setItems stores the raw list, picks day or night
 * colours from AppPrefs and redraws. getView fills each recycled row through a
 * MagazineCategoryViewHolder kept in the view tag, and binds a MagazineCategoryClickListener to
 * that row's MagazineInfo. The colour fields change only in refreshColors, so a read-mode switch
 * shows after setItems or a direct refreshColors call.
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
import com.bratevel.common.view.MyLineView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class MagazineCategoryAdapter2 extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to MagazineInfo; a null list gives a count of zero.
	 */
	private List items;
	private boolean nightMode;
	/**
	 * Divider and title colours set by refreshColors; both stay 0 until it first runs.
	 */
	private int lineColor = 0,textColor = 0;
	final MagzineListFragment1 fragment;
	MagazineCategoryAdapter2(MagzineListFragment1 listFragment1) {
		this.fragment = listFragment1;
	}

	public final void refreshColors() {
		nightMode = AppPrefs.isReadModel(fragment.context);
		if (nightMode) {
			lineColor = fragment.getResources().getColor(R.color.read_nigh_line);
			textColor = fragment.getResources().getColor(R.color.grey_line_color);
		} else {
			lineColor = fragment.getResources().getColor(R.color.read_day_line);
			textColor = fragment.getResources().getColor(R.color.grey_dark_color);
		}
	}


	public final void setItems(List items) {
		this.items = items;
		refreshColors();
		notifyDataSetChanged();
	}


	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MagazineCategoryViewHolder holder;
		if (convertView == null) {
			// Only new rows inflate and look up their child views, which are kept in the tag so
			// recycled rows skip findViewById.
			convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_magzine_category_list, null);
			holder = new MagazineCategoryViewHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.item_magzine_category_iv_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_title);
			holder.captionView = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_caption);
			//根据颜色调节白天黑夜的显示状态
			if (nightMode) {
				holder.titleView.setTextColor(fragment.getResources().getColor(R.color.grey_line_color));
			} else {
				holder.titleView.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
			}
			holder.lineView = (MyLineView) convertView.findViewById(R.id.item_magzine_category_line);

			convertView.setTag(holder);
		} else {
			holder = (MagazineCategoryViewHolder) convertView.getTag();
		}

		// The position must be inside items, and the cast fails if the list holds anything but
		// MagazineInfo.
		MagazineInfo item = (MagazineInfo) items.get(position);
		ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picView, item.coverUrl);
		holder.titleView.setText(item.title);
		holder.captionView.setText(item.description);

		holder.lineView.setBackgroundColor(lineColor);
		// Runs for new and recycled rows alike, so it overrides the colour set at inflation and
		// keeps a recycled row in step with the current mode.
		holder.titleView.setTextColor(textColor);

		// A new listener is attached on every bind, so a recycled row reports the item it now
		// shows.
		convertView.setOnClickListener(new MagazineCategoryClickListener(this, item));
		return convertView;
	}

}
