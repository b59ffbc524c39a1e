/*
 * Adapter for the comment list of CultureHudongDetailCommentFragment, showing one MyLinkTextView
 * row per CommentBean2. Items arrive through setItems, which replaces the list, or appendItems,
 * which adds to it; both notify the list. CommentLoadTask feeds it, and CommentDeleteTask edits
 * the list returned by getItems in place. Rows reuse convertView through a CommentViewHolder tag.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.company.view.MyLinkTextView;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public final class HudongCommentAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * While this is true, getCount returns the full item count.
     */
    private boolean collapsed = true;
    /**
     * Read-model preference, read once when the adapter is built.
     */
    private boolean flag;
    private List items;
    LayoutInflater inflater;
    final CultureHudongDetailCommentFragment fragment;

    public HudongCommentAdapter2(CultureHudongDetailCommentFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.flag = AppPrefs.isReadModel(this.context);
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns the held list itself, so callers that remove items must call notifyDataSetChanged,
     * as CommentDeleteTask does.
     */
    public final List getItems() {
        return this.items;
    }

    public final void setItems(List list) {
        // The given list is kept as it is, so changes the caller makes later appear after the next
        // notify.
        this.items = list;
        notifyDataSetChanged();
    }

    public final void appendItems(List list) {
        // Creates the list on first use so appending works before any setItems call; a null
        // argument only triggers a refresh.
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
        // While collapsed, every item is counted, and a null list counts as 0.
        if (this.collapsed) {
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
        CommentViewHolder commentViewHolder;
        if (view == null) {
            // Inflating with a null parent means the row gets no layout params from the list.
            view2 = this.inflater.inflate(R.layout.item_hudong_comment_layout, null);
            commentViewHolder = new CommentViewHolder();
            commentViewHolder.textView = (MyLinkTextView) view2.findViewById(R.id.item_hudong_comment_tv);
            view2.setTag(commentViewHolder);
        } else {
            // A recycled row already carries its holder as a tag, so no findViewById is needed.
            commentViewHolder = (CommentViewHolder) view.getTag();
            view2 = view;
        }
        CommentBean2 commentBean2 = (CommentBean2) this.items.get(i);
        commentViewHolder.textView.setComment(commentBean2, this.fragment);
        return view2;
    }
}
