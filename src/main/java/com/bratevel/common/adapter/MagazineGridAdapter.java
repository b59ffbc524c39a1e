/*
 * Lays out a flat list of MagazineInfo two to a row, so row n shows items 2n and 2n+1, each with
 * its cover, title and date. getCount rounds the item count up to whole rows. getView hides the
 * right cell when the last row holds only one item. A click on either cell goes through
 * LeftMagazineClickListener or RightMagazineClickListener, which read useAlternateUrl to choose
 * the id handed to onMagazineClick.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * Magazine grid adapter - displays 2 magazines per row.
 */
public class MagazineGridAdapter extends BaseAdapter {

    /**
     * When true, a click passes magazineId instead of bookId.
     */
    boolean useAlternateUrl;
    /**
     * Flat list of MagazineInfo, not of rows; the positions that getView receives are row indexes.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;

    public MagazineGridAdapter(Context context, boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing here. Both cell listeners call it with the chosen id, so a subclass may
     * override it.
     */
    public void onMagazineClick(String url) {
        // No-op hook, called when a magazine is clicked.
    }

    public final void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list that setItems stored, so setItems must have been called first.
     */
    public final void appendItems(List list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give (5+1)/2 = 3 rows, and 4 items give 2 rows.
        return items == null ? 0 : (items.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagazineViewHolder holder;
        if (convertView == null) {
            holder = new MagazineViewHolder(this);
            convertView = inflater.inflate(R.layout.item_category_magazine, null);
            holder.leftContainer = convertView.findViewById(R.id.item_parant_ll1);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.item_iv1);
            holder.leftName = (TextView) convertView.findViewById(R.id.item_name_tv1);
            holder.leftDate = (TextView) convertView.findViewById(R.id.item_date_tv1);
            holder.rightContainer = convertView.findViewById(R.id.item_parant_ll2);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.item_iv2);
            holder.rightName = (TextView) convertView.findViewById(R.id.item_name_tv2);
            holder.rightDate = (TextView) convertView.findViewById(R.id.item_date_tv2);
            convertView.setTag(holder);
        } else {
            holder = (MagazineViewHolder) convertView.getTag();
        }

        MagazineInfo left = (MagazineInfo) items.get(position * 2);
        ImageLoaderFacade.displayImage(holder.leftImage, left.coverUrl);
        holder.leftName.setText(left.title);
        holder.leftDate.setText(left.date);
        holder.leftContainer.setOnClickListener(new LeftMagazineClickListener(this, left));

        // With 5 items, row 2 has left index 4 and right index 5, which is past the end, so the
        // right cell is hidden. INVISIBLE keeps the cell's space, so the left cell keeps its
        // width.
        if (position * 2 + 1 >= items.size()) {
            holder.rightContainer.setVisibility(View.INVISIBLE);
        } else {
            // Set visible again explicitly because a recycled row may have been the hidden last
            // row.
            holder.rightContainer.setVisibility(View.VISIBLE);
            MagazineInfo right = (MagazineInfo) items.get(position * 2 + 1);
            ImageLoaderFacade.displayImage(holder.rightImage, right.coverUrl);
            holder.rightName.setText(right.title);
            holder.rightDate.setText(right.date);
            holder.rightContainer.setOnClickListener(new RightMagazineClickListener(this, right));
        }
        return convertView;
    }
}
