/*
 * List adapter for the recent-cities list in the header, showing each city's full name in a
 * recycled text row and routing taps back to the activity.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.common.bean.ShareInfo;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class CityListAdapter extends BaseAdapter {
    final CitysActivity owner;
    private List cities;

    CityListAdapter(CitysActivity activity) {
        owner = activity;
    }

    /**
     * Replaces the backing list without copying and redraws; the list is expected to hold
     * ShareInfo objects, and a null list gives zero rows.
     */
    public final void setCities(List list) {
        cities = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return cities == null ? 0 : cities.size();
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
        CityViewHolder holder;
        // View-holder recycling: the text view is looked up once per inflated row and kept in the
        // row's tag.
        if (convertView == null) {
            convertView = owner.getLayoutInflater().inflate(
                    R.layout.city_item_2, parent, false);
            holder = new CityViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.mTv2);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        final ShareInfo info = (ShareInfo) cities.get(position);
        holder.textView.setText(info.fullName);
        if (owner.nightMode) {
            holder.textView.setTextColor(owner.textColor);
        }
        // A fresh listener per bind captures this position's city, so a recycled row never reports
        // the city it showed before.
        holder.textView.setOnClickListener(new CityItemClickListener(
                this, info));
        return convertView;
    }
}
