/*
 * Grid adapter for the send screen. It copies the fragment's selected media and, in mode 1 with
 * fewer than 6 items, appends a type -1 cell that opens the picker. Every other cell shows a
 * thumbnail with a remove button. View type comes straight from each item's type field, and
 * holders cached in view tags keep recycled views from being inflated again.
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
import com.bratevel.media.bean.SelectedMedia;

import java.util.ArrayList;
import java.util.List;

final class SendAdapter extends BaseAdapter {
	final SendFragment fragment;
	List items = null;

	SendAdapter(SendFragment fragment) {
        this.fragment = fragment;
    }

	private SelectedMedia getItemAt(int index) {
		return (SelectedMedia) items.get(index);
	}

	public final void setItems(List list) {
		// Clearing first means a null list leaves the grid empty, since getCount returns 0 while
		// items is null.
		items = null;
		if (list != null) {
			items = new ArrayList();
            // The caller's list is copied, so later changes to it do not show here; removals must
            // update both lists, as SendRemoveClickListener does.
            items.addAll(list);
			// an item of type -1 is the "add more" cell
			if ((fragment.mode == 1) && (getCount() < 6)) {
				// Reached only when getCount, which here counts just the copied items, is below 6:
				// 5 selections get the add cell, 6 do not.
				SelectedMedia addItem = new SelectedMedia();
				addItem.type = -1;
                items.add(addItem);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		int count;
        if (items == null) {
			count = 0;
		} else {
			count = items.size();
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((long) position);
	}

	@Override
	public final int getItemViewType(int position) {
		return getItemAt(position).type;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SendImageHolder holder = null;
		SendAddHolder addViewHolder = null;
        View view = convertView;
		int type = getItemViewType(position);
		if(view == null)
		{
			switch (type){
			case -1:
			{
                view = fragment.activity.getLayoutInflater().inflate(LayoutIds.layout_grid_add_photo, null);
				addViewHolder = new SendAddHolder(fragment);
				addViewHolder.itemView = view.findViewById(ViewIds.iLayContent);
				view.setTag(addViewHolder);
				break;
			}
			default:
			{
                view = fragment.activity.getLayoutInflater().inflate(LayoutIds.layout_grid_send_image, null);
                holder = new SendImageHolder(fragment);
				holder.photo = ((ImageView) view.findViewById(ViewIds.ivPhoto));
				holder.shade = ((ImageView) view.findViewById(ViewIds.iLayPalate));
				holder.check = ((ImageView) view.findViewById(ViewIds.ivCheck));
                holder.badge = (ImageView) view.findViewById(ViewIds.iconBadge);
				view.setTag(holder);
				break;
			}
			}
		}else{
			switch (type){
			case -1:
			{
				addViewHolder = ((SendAddHolder) view.getTag());
				break;
			}
			default:
			{
				holder = ((SendImageHolder) view.getTag());
				holder.shade.setVisibility(View.GONE);
				holder.check.setVisibility(View.GONE);
				break;
			}
			}
		}
		switch (type){
		case - 1:
		{
			addViewHolder.itemView.setOnClickListener(new SendAddClickListener(this));
			break;
		}
		default:
		{
			holder.check.setImageResource(DrawableIds.topbar_icon_send_chatbox_select);
			holder.shade.setVisibility(View.VISIBLE);
			holder.check.setVisibility(View.VISIBLE);
			holder.shade.getBackground().setAlpha(100);
            // Mode 2 items show their cover image with the badge visible; other modes show the
            // image file itself.
            if(fragment.mode == 2){
            	ImageLoaderUtil.displayLocalImage(holder.photo, getItemAt(position).coverPath);
            	holder.badge.setVisibility(View.VISIBLE);
            }else{
            	ImageLoaderUtil.displayLocalImage(holder.photo, getItemAt(position).imagePath);
            }
			// The listener captures this position, so it is bound again on each getView call after
			// items shift.
			holder.check.setOnClickListener(new SendRemoveClickListener(this, position));
		    break;
		}
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 4;
	}
}
