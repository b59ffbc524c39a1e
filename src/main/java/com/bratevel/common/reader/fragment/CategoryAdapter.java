/*
 * List adapter for magazine rows, each filled from a MagazineInfo with a cover, title and
 * description and coloured for night or day reading. setItems swaps the list, rereads the mode
 * through refreshColor and redraws. Tapping a row passes its magazine id to the fragment through
 * CategoryClickListener2.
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

/**
 * 期刊列表适配器
 */
final class CategoryAdapter extends BaseAdapter {

	private List items;
	/**
	 * Cached by refreshColor, so a mode switch reaches the rows only after setItems or another
	 * refreshColor call.
	 */
	private boolean nightMode;
	/**
	 * Divider colour for every row; it stays 0 until refreshColor first runs.
	 */
	private int lineColor = 0;
	final PagerMagzineCategoryFragment fragment;


	CategoryAdapter(PagerMagzineCategoryFragment pagerMagzineCategoryFragment) {
		fragment = pagerMagzineCategoryFragment;
	}

	public void refreshColor(){
		nightMode = AppPrefs.isReadModel(fragment.act);
		if(nightMode){
			lineColor = fragment.getResources().getColor(R.color.read_nigh_line);
		}else {
			lineColor = fragment.getResources().getColor(R.color.read_day_line);
		}
	}
	
	public void setItems(List items) {
		this.items = items;
		refreshColor();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any items arrive.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_magzine_category_list, null);
			vh = new CategoryViewHolder();
			vh.picture = (ImageView) convertView.findViewById(R.id.item_magzine_category_iv_pic);
			vh.title = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_title);
			// Title colour is set only when a row is inflated, while the divider colour below is
			// reapplied on every bind.
			if(nightMode){
				vh.title.setTextColor(fragment.getResources().getColor(R.color.grey_line_color));
			}else {
				vh.title.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
			}
			vh.caption = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_caption);
			vh.divider = (MyLineView) convertView.findViewById(R.id.item_magzine_category_line);
			convertView.setTag(vh);
		} else {
			vh = (CategoryViewHolder) convertView.getTag();
		}
		MagazineInfo category = (MagazineInfo) items.get(position);
		ImageLoaderFacade.displayImageWithSecondaryDefault(vh.picture, category.coverUrl);
		vh.title.setText(category.title);
		vh.caption.setText(category.description);
		vh.divider.setBackgroundColor(lineColor);
		// A fresh listener on each bind keeps a recycled row pointing at the magazine it now
		// shows.
		convertView.setOnClickListener(new CategoryClickListener2(this, category));
		return convertView;
	}

}
