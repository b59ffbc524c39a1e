/*
 * Backs the search dialog's result list of CityItem groups, each of which can unfold its child
 * entries inline. Rows are recycled through GroupViewHolder, and each bind attaches a fresh
 * GroupClickListener to the row's title, which does the expanding, collapsing and selecting. The
 * expanded flag on each group plus expandedIndex keep one group open at a time; getView only shows
 * or clears the child container from that flag, because the listener is what fills it.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class CityGroupAdapter extends BaseAdapter {

    final CitySearchDialog owner;
    List groups;
    /**
     * Index of the open group, or -1 when none is open; GroupClickListener updates it.
     */
    int expandedIndex = -1;

    CityGroupAdapter(CitySearchDialog Dialog) {
        super();
        this.owner = Dialog;
    }

    public final CityItem getGroup(int position) {
        return (CityItem) this.groups.get(position);
    }

    public final void setGroups(List groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.groups == null ? 0 : this.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = this.owner.inflater.inflate(R.layout.city_item_2, parent, false);
            holder = new GroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.mTv2);
            holder.childContainer = (LinearLayout) convertView.findViewById(R.id.listLl);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        CityItem group = (CityItem) this.groups.get(position);
        CityEntry city = group.city;
        holder.title.setText(city.fullName);
        final LinearLayout childLayout= holder.childContainer;
        holder.title.setOnClickListener(new GroupClickListener(this, position, childLayout));
        // Collapsed rows drop their children so that a recycled view never shows another group's
        // entries.
        if (getGroup(position).expanded) {
            holder.childContainer.setVisibility(View.VISIBLE);
        } else {
            holder.childContainer.removeAllViews();
            holder.childContainer.setVisibility(View.GONE);
        }
        return convertView;
    }
}
