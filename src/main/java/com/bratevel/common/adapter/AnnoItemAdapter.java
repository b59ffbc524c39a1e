/*
 * Binds a list of ArticleBean2 entries to rows inflated from anno_item_act, each with a picture,
 * title, description, publish time, divider line and a dot. Callers pass the list to setItems and
 * may call refresh later. Both reload the day or night colors through loadColors before notifying
 * the list, so rows drawn after either call use the current mode. getView keeps the row's child
 * views in a BannerViewHolder tag, colors the row by its unread flag and attaches a
 * ReaderItemClickListener that receives the adapter, item, holder and position.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.List;

public final class AnnoItemAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;
    /**
     * Raw list whose elements getView casts to ArticleBean2; a null list counts as zero rows.
     */
    List items;
    /**
     * The three color fields stay 0 until setItems or refresh runs loadColors.
     */
    private int lineColor = 0;

    private int activeTextColor = 0;
    int inactiveTextColor = 0;
    /**
     * Set only by showFirstLine; while it is false, the divider of row 0 is hidden.
     */
    private boolean firstLineVisible;

    public AnnoItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Picks colors by AppPrefs.isReadModel: the night or day line color and active text color. The
     * inactive text color is grey_light_color in both modes.
     */
    private void loadColors() {
        if (AppPrefs.isReadModel(context)) {
            lineColor = context.getResources().getColor(
                    R.color.read_nigh_line);
            activeTextColor = context.getResources().getColor(R.color.read_night);
            inactiveTextColor = context.getResources()
                    .getColor(R.color.grey_light_color);
        } else {
            lineColor = context.getResources().getColor(
                    R.color.read_day_line);
            activeTextColor = context.getResources()
                    .getColor(R.color.grey_dark_color);
            inactiveTextColor = context.getResources()
                    .getColor(R.color.grey_light_color);
        }
    }

    public final void showFirstLine() {
        this.firstLineVisible = true;
    }

    public final void setItems(List items) {
        this.items = items;
        loadColors();
        notifyDataSetChanged();
    }

    /**
     * Use after the read mode changes: the list is kept, and only the colors are reloaded before
     * the rows are rebound.
     */
    public final void refresh() {
        loadColors();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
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
    public final View getView(int postion, View view, ViewGroup parent) {
        BannerViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused, so every view state below must be set again on each bind.
        if (view == null) {
            view = inflater.inflate(R.layout.anno_item_act, null);
            holder = new BannerViewHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.culture_item_act_pic_left);
            holder.titleView = (MyNormalTextView) view
                    .findViewById(R.id.culture_item_act_tv_title);
            holder.sourceView = (MyNormalTextView) view
                    .findViewById(R.id.culture_item_act_tv_time);
            holder.subtitleView = (MyNormalTextView) view
                    .findViewById(R.id.culture_item_act_tv_intro);
            holder.lineView = (MyLineView) view.findViewById(R.id.culture_item_act_line);
            holder.countView = (CircleCountTextView) view.findViewById(R.id.tag_hasread_point_left);
            view.setTag(holder);
        } else {
            holder = (BannerViewHolder) view.getTag();
        }

        // Row 0 shows its divider only after showFirstLine. For example, position 0 with the flag
        // false gives GONE, while position 3 is always VISIBLE.
        if (postion == 0 && !firstLineVisible) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.lineView.setBackgroundColor(lineColor);

        // Assumes every element of the list is an ArticleBean2.
        ArticleBean2 item = (ArticleBean2) items.get(postion);
        // Only the url of the first media entry is shown; a null or empty media list hides the
        // picture.
        if (item.mediaList != null && item.mediaList.size() > 0) {
            ImageLoaderFacade.displayImageWithSecondaryDefault(holder.imageView, ((ListItemSubMediaBean) item.mediaList.get(0)).url);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.description);
        holder.sourceView.setText(item.publishTime);

        // unreadFlag 1 draws all three texts in the active color and shows the dot; any other
        // value uses the inactive color and hides the dot.
        if (item.unreadFlag == 1) {
            holder.titleView.setTextColor(activeTextColor);
            holder.subtitleView.setTextColor(activeTextColor);
            holder.sourceView.setTextColor(activeTextColor);
            holder.countView.showDot(true);
        } else {
            holder.titleView.setTextColor(inactiveTextColor);
            holder.subtitleView.setTextColor(inactiveTextColor);
            holder.sourceView.setTextColor(inactiveTextColor);
            holder.countView.showDot(false);
        }

        // A new listener is made on each bind, so a recycled row always reports its current item
        // and position.
        view.setOnClickListener(new ReaderItemClickListener(this, item, holder, postion));
        return view;
    }
}
