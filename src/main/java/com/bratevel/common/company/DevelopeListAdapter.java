/*
 * Adapter that shows the fragment's development history, one CultureDevelopeView per entry of the
 * fragment's groupedItems. setData stores the result and has the fragment rebuild groupedItems
 * through groupByYear. getCount and getView read that list, so no rows exist until it is set.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.company.view.CultureDevelopeView;

import java.util.List;

final class DevelopeListAdapter extends BaseAdapter {
    private ArticleSummaryBean data;
    final CultureDevelopeFragment1 fragment;

    DevelopeListAdapter(CultureDevelopeFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The order is groupByYear with the data, then initColors with the activity, then the list is
     * notified.
     */
    public final void setData(ArticleSummaryBean articleSummaryBean) {
        this.data = articleSummaryBean;
        CultureDevelopeFragment1.groupByYear(this.fragment, this.data);
        CultureDevelopeFragment1.initColors(this.fragment, this.fragment.activity);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Before the first setData, groupedItems is null and the list shows zero rows.
        return this.fragment.groupedItems == null ? 0 : this.fragment.groupedItems.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // getItem and getItemId return fixed values; rows are bound only by position in getView.
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is built for every position and convertView is not reused, so each group is
        // rendered fresh.
        CultureDevelopeView cultureDevelopeView = new CultureDevelopeView(this.fragment.activity);
        // Only the last group is flagged, and only when no further page exists, e.g. 3 groups with
        // an empty nextUrl flag position 2 alone.
        boolean z = (this.fragment.groupedItems.size() + (-1) == i) && TextUtils.isEmpty(this.data.nextUrl);
        cultureDevelopeView.setItems((List) this.fragment.groupedItems.get(i), z);
        return cultureDevelopeView;
    }
}
