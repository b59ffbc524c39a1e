/*
 * Adapter for the praise list of CultureHudongDetailZanFragment, showing each UserInfo as an
 * avatar and a user name with a divider below. setItems replaces the list and appendItems adds to
 * it, and both refresh the view; ZanLoadTask feeds it. Rows reuse convertView through a
 * ZanViewHolder tag. Each avatar gets its own click listener that opens that user's name card.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public final class ZanAdapter extends BaseAdapter {
    /**
     * While this is true, getCount returns every item.
     */
    private boolean collapsed = true;
    Context context;
    /**
     * Read-model preference, read once in the constructor.
     */
    private boolean flag;
    private List items;
    LayoutInflater inflater;
    final CultureHudongDetailZanFragment fragment;

    public ZanAdapter(CultureHudongDetailZanFragment cultureHudongDetailZanFragment, Context context) {
        super();
        this.fragment = cultureHudongDetailZanFragment;
        this.context = context;
        this.flag = AppPrefs.isReadModel(this.context);
        this.inflater = LayoutInflater.from(this.context);
    }

    public final void setItems(List list) {
        // The caller's list is kept as it is; a null list shows zero rows.
        this.items = list;
        notifyDataSetChanged();
    }

    public final void appendItems(List list) {
        // Creates the list on first append so appending works before setItems; a null argument
        // still notifies.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        if (this.collapsed) {
            // While collapsed, the count is the full size, or 0 when no list is set.
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        } else if (this.items != null) {
            // Show at most four items otherwise
            return this.items.size() > 4 ? 4 : this.items.size();
        } else {
            return 0;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        ZanViewHolder zanViewHolder;
        if (view == null) {
            // A null parent means the inflated row gets no layout params from the list.
            view2 = this.inflater.inflate(R.layout.item_hudong_zan_list, null);
            zanViewHolder = new ZanViewHolder();
            zanViewHolder.image = (ImageView) view2.findViewById(R.id.item_magzine_comment_iv_pic);
            zanViewHolder.name = (TextView) view2.findViewById(R.id.item_magzine_comment_tv_username);
            zanViewHolder.line = (MyLineView) view2.findViewById(R.id.item_magzine_comment_line);
            view2.setTag(zanViewHolder);
        } else {
            // A recycled row carries the holder that was set when it was first inflated.
            zanViewHolder = (ZanViewHolder) view.getTag();
            view2 = view;
        }
        UserInfo userInfo = (UserInfo) this.items.get(i);
        zanViewHolder.name.setText(userInfo.username);
        // Only an avatar value longer than 20 characters is loaded as an image; a null value or,
        // e.g., a 10-character value shows the default picture.
        if (userInfo.avatar != null && userInfo.avatar.length() > 20) {
            ImageLoaderFacade.displayImageWithSecondaryDefault(zanViewHolder.image, userInfo.avatar);
        } else {
            zanViewHolder.image.setImageResource(R.drawable.ic_comment_default_pic);
        }
        // A new listener is set on every bind, so a recycled row opens the card of the user it now
        // shows, not an earlier one.
        zanViewHolder.image.setOnClickListener(new ZanItemClickListener(this, userInfo));
        // Hide the divider below the last item
        if (i != getCount() - 1 || getCount() <= 0) {
            zanViewHolder.line.setVisibility(0);
        } else {
            zanViewHolder.line.setVisibility(8);
        }
        return view2;
    }
}
