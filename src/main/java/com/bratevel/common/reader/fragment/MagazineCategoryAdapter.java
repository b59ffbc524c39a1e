/*
 * List adapter for the favorite magazines of CollectMagzineFragment. setItems takes the list and
 * reads the reading mode, and getView binds each MagazineInfo into a recycled row through
 * ItemViewHolder. Each row gets fresh click and long-click listeners that call back into the
 * fragment. removeItem drops one entry and redraws.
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

final class MagazineCategoryAdapter extends BaseAdapter {
    final CollectMagzineFragment fragment;
    /**
     * The list given to setItems is kept as is, so removeItem also removes the entry from that
     * caller's list.
     */
    private List                 items;
    /**
     * Read again from AppPrefs on every setItems call.
     */
    private boolean              lightMode;

    MagazineCategoryAdapter(CollectMagzineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Needs items to be set and position to be in range; entries after it shift up by one.
     */
    public final void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public final void setItems(List items) {
        this.items = items;
        lightMode = AppPrefs.isReadModel(fragment.getActivity());
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Zero until setItems is called, so no rows show before data arrives.
        return items == null ? 0:items.size();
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
        if (convertView == null) {
            // Title color follows lightMode only when a row is first inflated; a recycled row
            // keeps the color it was given then.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_magzine_category_list,
                    null);

            ItemViewHolder holder = new ItemViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.item_magzine_category_iv_pic);
            holder.title = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_title);
            if (lightMode) {
                holder.title.setTextColor(fragment.getResources().getColor(R.color.grey_line_color));
            } else {
                holder.title.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
            }
            holder.caption = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_caption);
            convertView.setTag(holder);
        }
        // Every bind rewrites the cover, title and kanhao caption, so a recycled row never shows
        // the previous item's data.
        MagazineInfo item = (MagazineInfo) items.get(position);
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        ImageLoaderFacade.displayImageWithSecondaryDefault(holder.cover, item.coverUrl);
        holder.title.setText(item.title);
        holder.caption.setText(item.kanhao);
        // New listeners are made on each bind, so each one captures the item and position the row
        // currently shows.
        convertView.setOnClickListener(new CategoryClickListener(this, item));
        convertView.setOnLongClickListener(new CategoryLongClickListener(this, item, position));
        return convertView;
    }


}
