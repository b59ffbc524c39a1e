/*
 * Supplies grid cells for the videos loaded by VideoLoadTask, each showing its saved frame image
 * with a play icon. Unlike the picture adapter, selection in the fragment's selectMap is keyed by
 * grid position rather than an id, and there is no placeholder cell. Each bind attaches a new
 * GalleryVideoItemClickListener for that position and holder.
 */
package com.bratevel.media.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.media.bean.VideoInfo;

import java.util.List;

final class GalleryVideoAdapter extends BaseAdapter {
	
	private List items;
	final GalleryVideoFragment fragment;
	
	GalleryVideoAdapter(GalleryVideoFragment fragment) {
		// Stays null until setData is called, and getCount treats that as zero cells.
		items = null;
		this.fragment = fragment;
	}
	
	public final VideoInfo getItemAt(int position) {
		return (VideoInfo) items.get(position);
	}
	
	public final void setData(List items) {
		// Keeps a reference to the caller's list, so later changes to that list show on the next
		// refresh.
		this.items = items;
		this.notifyDataSetChanged();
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
		GalleryVideoHolder holder;
		
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.galleryItem, null);
			holder = new GalleryVideoHolder(fragment);
			holder.thumbnail = (ImageView) convertView.findViewById(ViewIds.itemImage);
			holder.checkLeft = (ImageView) convertView.findViewById(ViewIds.itemMask);
			holder.checkMiddle = (ImageView) convertView.findViewById(ViewIds.itemCheck);
			holder.playIcon = (ImageView) convertView.findViewById(ViewIds.itemPlay);
			convertView.setTag(holder);
		} else {
			holder = (GalleryVideoHolder) convertView.getTag();
			// Recycled cells have their selection overlay hidden first (8 is View.GONE) so a
			// previous item's mark does not carry over.
			holder.checkLeft.setVisibility(8);
			holder.checkMiddle.setVisibility(8);
		}
		
		if (fragment.selectMap.get(position) != null) {
			holder.checkLeft.setVisibility(0);
			holder.checkMiddle.setVisibility(0);
			holder.checkLeft.getBackground().setAlpha(100);
		}
		
		holder.playIcon.setVisibility(0);
		VideoInfo bean = getItemAt(position);
		// title holds the path of the JPEG frame that VideoLoadTask saved, so that file is what
		// the thumbnail shows.
		ImageLoaderUtil.displayLocalImage(holder.thumbnail, bean.title);
		convertView.setOnClickListener(new GalleryVideoItemClickListener(this, position, holder));
		return convertView;
	}
}
