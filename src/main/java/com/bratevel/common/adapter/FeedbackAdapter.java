/*
 * Lists ThumbBean feedback threads in rows from list_item_feedback, each with title, date, a
 * new-reply dot and a divider. setItems stores the list, and getItems returns that same object.
 * Each bind attaches a FeedbackItemClickListener that clears the thread's new flag and calls
 * onReplySent with its id and title.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.common.bean.ThumbBean;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setItems runs; getCount returns 0 then.
     */
    private List items;

    public FeedbackAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Casts without checks, so every element must be a ThumbBean.
     */
    private ThumbBean getItemAt(int index) {
        return (ThumbBean) items.get(index);
    }

    public void onReplySent(String threadId, String message) {
    }

    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * The list shown, which a load-more appends to before notifyDataSetChanged.
     */
    public final List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        FeedbackViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_feedback, null);
            holder = new FeedbackViewHolder(this);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_message_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_time_tv);
            holder.newTag = (CircleCountTextView) convertView.findViewById(R.id.item_newtag_iv);
            holder.divider = convertView.findViewById(R.id.item_line_v);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }
        ThumbBean feedback = getItemAt(position);

        holder.contentText.setText(feedback.title);
        holder.timeText.setText(feedback.date);
        // hasNew 1 shows the dot; any other value hides it.
        if (feedback.hasNew == 1) {
            holder.newTag.showDot(true);
        } else {
            holder.newTag.showDot(false);
        }
        // Only the last row hides its divider.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Built on each bind, so a recycled row reports its current bean and holder.
        convertView.setOnClickListener(new FeedbackItemClickListener(this, feedback, holder));
        return convertView;
    }
}
