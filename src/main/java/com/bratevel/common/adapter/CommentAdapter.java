/*
 * Shows CommentBean2 entries in rows inflated from item_magzine_comment_list, each with avatar,
 * user name, date, content, an optional delete button and a divider. The list can be replaced with
 * setComments, grown at the end or front with addComments, or given one new entry at the top with
 * addComment; each call notifies the list. Night mode is read once in the constructor and only
 * sets the content color of newly inflated rows.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    /**
     * May be null until a list is set or added; getCount then reports zero.
     */
    private List comments;
    /**
     * When false, getCount caps the rows at four.
     */
    private boolean showAll = true;
    private Context context;
    private boolean nightMode;
    LayoutInflater inflater;

    public CommentAdapter(Context context) {
        this.context = context;
        nightMode = AppPrefs.isReadModel(this.context);
        inflater = LayoutInflater.from(this.context);
        showAll = true;
    }

    /**
     * A new comment goes to index 0 so it appears first. A null bean adds nothing but still
     * triggers a redraw.
     */
    public final void addComment(CommentBean2 bean) {
        if (bean != null) {
            if (comments == null) {
                comments = new ArrayList();
            }
            comments.add(0, bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself, so later add calls change that same list.
     */
    public final void setComments(List comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    /**
     * With append true, items go after the existing ones. With false, they are inserted as a block
     * at the front in their own order, so [c, d] into [a, b] gives [c, d, a, b]. A null items list
     * only triggers a redraw.
     */
    public final void addComments(List items, boolean append) {
        if (comments == null) {
            comments = new ArrayList();
        }

        if (append) {
            if (items != null) {
                comments.addAll(items);
            }
        } else {
            if (items != null) {
                comments.addAll(0, items);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * For example, 7 comments give 7 rows while showAll is set and 4 rows without it.
     */
    @Override
    public final int getCount() {
        if (showAll) {
            return comments == null ? 0 : comments.size();
        } else {
            if (comments == null) {
                return 0;
            }
            return comments.size() > 4 ? 4 : comments.size();
        }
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
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_magzine_comment_list, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_magzine_comment_iv_pic);
            holder.userName = (TextView) convertView.findViewById(R.id.item_magzine_comment_tv_username);
            holder.date = (TextView) convertView.findViewById(R.id.item_magzine_comment_tv_date);
            holder.content = (TextView) convertView.findViewById(R.id.item_magzine_comment_tv_content);
            holder.deleteButton = (MyNormalTextView) convertView.findViewById(R.id.item_magzine_comment_tv_delete);
            holder.divider = (MyLineView) convertView.findViewById(R.id.item_magzine_comment_line);
            // The content color is set once per inflated row; recycled rows keep it.
            if (nightMode) {//夜间模式
                holder.content.setTextColor(context.getResources().getColor(R.color.grey_line_color));
            } else {
                holder.content.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
            }
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final CommentBean2 bean = (CommentBean2) comments.get(position);
        // Only canDelete 1 shows the button, with a fresh CommentDeleteListener for this bean; any
        // other value hides it.
        if (bean.canDelete == 1) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CommentDeleteListener(this, bean));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.userName.setText(bean.userName);
        holder.date.setText(bean.date);
        holder.content.setText(bean.content);
        // An avatar url that is null or 20 chars or fewer falls back to the default picture.
        if (bean.pictureUrl != null && bean.pictureUrl.length() > 20) {
            ImageLoaderFacade.displayImageWithSecondaryDefault(holder.avatar, bean.pictureUrl);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_comment_default_pic);
        }
        // The last row hides its divider; with 4 rows, that is position 3.
        if (position == getCount() - 1 && getCount() > 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
