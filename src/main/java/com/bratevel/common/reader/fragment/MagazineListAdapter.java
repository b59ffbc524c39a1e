/*
 * List adapter over MagazineInfo rows. Mode 0 shows titles and opens period details on click; any
 * other mode shows kanhao and switches the magazine. setItems replaces the rows and appendItems
 * adds to them. getView reuses row views through a ListItemHolder kept as the view's tag.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

final class MagazineListAdapter extends BaseAdapter {

    final MagzineDetailFragment1 fragment;
    /**
     * These are the rows shown. The list starts empty and is only cleared or added to, so it is
     * never null.
     */
    private List beans = new ArrayList();
    int mode = 0;
    private List items;

    public MagazineListAdapter(
            MagzineDetailFragment1 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    private MagazineInfo getItemBean(int position) {
        return (MagazineInfo) beans.get(position);
    }

    /**
     * items must be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public final void setItems(List items) {
        this.items = items;
        beans.clear();
        beans.addAll(items);
        LogUtil.error("mg", "itembeans: " + beans.size()
                + "===>" + items.size());
        notifyDataSetChanged();
    }

    public final void appendItems(List items) {
        // Null clears every row instead of being ignored; for example, 3 rows followed by
        // appendItems(null) leaves 0.
        if (items == null) {
            beans.clear();
        } else {
            beans.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getItemBean(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        final ListItemHolder holder;
        // A new row view is inflated with its holder stored as the tag. A recycled view must come
        // from this adapter, because its tag is cast back to ListItemHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(
                    R.layout.list_fragment_twoview_item, null);
            holder = new ListItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.list_fg_twoview_item_title_tv);
            holder.picView = (ImageView) convertView.findViewById(R.id.list_fg_twoview_item_pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        final MagazineInfo magazineInfo = getItemBean(position);

        // Mode 0 shows the title; any other mode shows kanhao.
        holder.titleView.setText(mode == 0 ? magazineInfo.title : magazineInfo.kanhao);

        ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picView,
                magazineInfo.coverUrl);
        // A fresh listener is set on every bind, so a recycled view acts on its current row rather
        // than the previous one.
        convertView.setOnClickListener(new ItemClickListener(
                this, magazineInfo));
        return convertView;
    }
}
