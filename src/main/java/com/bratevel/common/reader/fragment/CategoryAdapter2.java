/*
 * List adapter for SearchResultFragment1 that shows MagazineInfo rows (cover, title, kanhao
 * caption, divider) and routes each row tap to the fragment's callback. setItems replaces the list
 * and reloads day or night colours from AppPrefs, and addItems appends later pages. getView reuses
 * rows through a CategoryViewHolder2 kept in the view tag, and on every call it binds the colours
 * and a new click listener. useFirstLink decides whether a tap passes the magazine id or the book
 * id.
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

final class CategoryAdapter2 extends BaseAdapter {
    /**
     * Raw list that getView casts element by element to MagazineInfo, so any other element type
     * fails when its row is bound.
     */
    private List items;
    /**
     * The line and text colours are set only by loadColors; until setItems runs they stay 0.
     */
    private int lineColor = 0;
    private boolean nightMode;
    private int textColor = 0;
    /**
     * Read by CategoryItemClickListener: true sends magazineId and false sends bookId.
     */
    boolean useFirstLink;
    final SearchResultFragment1 fragment;

    public CategoryAdapter2(SearchResultFragment1 fragment, boolean useFirstLink) {
        super();
        this.fragment = fragment;
        this.useFirstLink = useFirstLink;
    }

    /**
     * Night mode picks read_nigh_line and grey_line_color; day mode picks read_day_line and
     * grey_dark_color.
     */
    public final void loadColors() {
        this.nightMode = AppPrefs.isReadModel(fragment.context);
        if (this.nightMode) {
            this.lineColor = fragment.getResources().getColor(R.color.read_nigh_line);
            this.textColor = fragment.getResources().getColor(R.color.grey_line_color);
            return;
        }
        this.lineColor = fragment.getResources().getColor(R.color.read_day_line);
        this.textColor = fragment.getResources().getColor(R.color.grey_dark_color);
    }

    public final void setItems(List items) {
        // A null list is accepted and gives a count of 0.
        this.items = items;
        // Colours are reloaded only here, so they follow the night-mode setting as it was at the
        // last setItems.
        loadColors();
        notifyDataSetChanged();
    }

    public final void addItems(List items) {
        // A null list is ignored and no refresh happens.
        if (items != null) {
            if (this.items != null) {
                this.items.addAll(items);
            } else {
                // With no list yet, the passed list itself is kept and later addAll calls add into
                // it, so it must support addAll.
                this.items = items;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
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
        CategoryViewHolder2 viewHolder;
        // A row is inflated only when there is no recycled view; otherwise the holder is read back
        // from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_magzine_category_list, null);
            viewHolder = new CategoryViewHolder2();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_magzine_category_iv_pic);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_title);
            viewHolder.caption = (TextView) convertView.findViewById(R.id.item_magzine_category_tv_caption);
            // This colour set at inflation is overwritten on every bind by textColor below.
            if (this.nightMode) {
                viewHolder.title.setTextColor(fragment.getResources().getColor(R.color.grey_line_color));
            } else {
                viewHolder.title.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
            }
            viewHolder.line = (MyLineView) convertView.findViewById(R.id.item_magzine_category_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder2) convertView.getTag();
        }
        MagazineInfo item = (MagazineInfo) this.items.get(position);
        ImageLoaderFacade.displayImageWithSecondaryDefault(viewHolder.image, item.coverUrl);
        viewHolder.title.setText(item.title);
        viewHolder.caption.setText(item.kanhao);
        viewHolder.line.setBackgroundColor(lineColor);
        viewHolder.title.setTextColor(this.textColor);
        // A new listener on each bind ties a recycled row to the item now at this position.
        convertView.setOnClickListener(new CategoryItemClickListener(this, item));
        return convertView;
    }

}
