/*
 * Supplies grid cells for a list of image entries in a picture picker, marking those whose id is
 * in the fragment's selectMap with a mask and check overlay. setData replaces the list and, in
 * mode 0, puts a placeholder entry with id -1 in front, which getView draws with a fixed icon and
 * whose click GalleryPicItemClickListener routes to a different action. Each getView call attaches
 * a fresh listener holding the position, bean and holder, so a selection toggle can update that
 * cell's overlay in place.
 */
package com.bratevel.media.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.ids.DrawableIds;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.media.bean.ImageDataSubBean;

import java.util.ArrayList;
import java.util.List;

final class GalleryPicAdapter extends BaseAdapter {
	
	/**
	 * Never null after construction; setData clears and refills this same list.
	 */
	private List items;
	int mode;
	final GalleryPicFragment fragment;
	
	GalleryPicAdapter(GalleryPicFragment fragment) {
		items = new ArrayList();
		mode = 0;
		this.fragment = fragment;
	}
	
	private ImageDataSubBean getItemAt(int position) {
		return (ImageDataSubBean) items.get(position);
	}
	
	/**
	 * In mode 0 a caller list of 5 images gives a count of 6, with caller item k at position k +
	 * 1.
	 */
	public final void setData(List items, int mode) {
		this.items.clear();
		this.mode = mode;
		
		// Mode 0 starts with a placeholder entry for the first cell
		if (mode == 0) {
			List list = this.items;
			ImageDataSubBean bean = new ImageDataSubBean();
			bean.id = -1L;
			list.add(bean);
		}
		
		// A null list leaves only the placeholder in mode 0, or no items otherwise.
		if (items != null) this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryPicHolder holder;
		
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.galleryItem, null);
			holder = new GalleryPicHolder(fragment);
			holder.imageLeft = (ImageView) convertView.findViewById(ViewIds.itemImage);
			holder.imageMiddle = (ImageView) convertView.findViewById(ViewIds.itemMask);
			holder.imageRight = (ImageView) convertView.findViewById(ViewIds.itemCheck);
			convertView.setTag(holder);
		} else {
			// A recycled cell may still show its previous item's overlay, so both overlay views
			// are hidden (8 is View.GONE) before the selection check below.
			holder = (GalleryPicHolder) convertView.getTag();
			holder.imageMiddle.setVisibility(8);
			holder.imageRight.setVisibility(8);
		}
		
		ImageDataSubBean bean = getItemAt(position);
		
		if (position == 0 && mode == 0) holder.imageLeft.setImageResource(DrawableIds.firstItemIcon);
		else {
			ImageLoaderUtil.displayLocalImage(holder.imageLeft, bean.path);
		}
		
		// Selected ids show the overlay (0 is View.VISIBLE); a background alpha of 100 out of 255
		// keeps the image partly visible beneath the mask.
		if (fragment.selectMap.get(bean.id) != null) {
			holder.imageMiddle.setVisibility(0);
			holder.imageRight.setVisibility(0);
			holder.imageMiddle.getBackground().setAlpha(100);
		}
		
		// A new listener per bind ties the click to this position and bean rather than to whatever
		// the recycled view held before.
		convertView.setOnClickListener(new GalleryPicItemClickListener(this, position, bean, holder));
		return convertView;
	}
}
