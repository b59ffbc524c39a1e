/*
 * Shows a conversation of ChapterInfo messages in item_feedback_message rows, each holding a left
 * and a right layout of which only one is shown. The right layout is used when the sender id
 * matches AppPrefs.getAccountId, and the left one for others. setMessages replaces the list and
 * prependMessages adds to its front, both reversing the input order. A date appears above a
 * message only when it differs from the previous one's. Night mode, read once in the constructor,
 * sets the colors and bubble backgrounds of newly inflated rows.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ChapterInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageAdapter extends BaseAdapter {
    /**
     * Created once and only cleared and refilled in place, so it is never null here.
     */
    private List messages = new ArrayList();
    /**
     * Read once at construction; rows inflated later keep the colors of that mode.
     */
    boolean nightMode;
    LayoutInflater inflater;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
        nightMode = AppPrefs.isReadModel(this.context);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Row 0 always shows its date. Later rows show it only when both dates are non-empty and
     * differ, so dates [A, A, B] show on rows 0 and 2. A missing date on either side also shows
     * it.
     */
    private boolean shouldShowDate(int index) {
        if (index <= 0 || messages == null || messages.isEmpty()) {
            return true;
        }
        ChapterInfo current = (ChapterInfo) messages.get(index);
        ChapterInfo previous = (ChapterInfo) messages.get(index - 1);
        if (!TextUtils.isEmpty(current.date)
                && !TextUtils.isEmpty(previous.date)) {
            return !current.date.equals(previous.date);
        }

        return true;
    }

    private ChapterInfo getMessage(int index) {
        return (ChapterInfo) messages.get(index);
    }

    /**
     * Null or empty input leaves the current messages untouched. Otherwise each item is inserted
     * at index 0, so input [a, b, c] is stored as [c, b, a].
     */
    public final void setMessages(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        messages.clear();
        for (Iterator iter = items.iterator(); iter.hasNext(); ) {
            ChapterInfo bean = (ChapterInfo) iter.next();
            messages.add(0, bean);
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the list and inserts each item at the front in turn, so adding [d, e] to [c, b, a]
     * gives [e, d, c, b, a]; the input is reversed as in setMessages.
     */
    public final void prependMessages(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (Iterator iter = items.iterator(); iter.hasNext(); ) {
            ChapterInfo bean = (ChapterInfo) iter.next();
            messages.add(0, bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // The bubble text colors and backgrounds of a row are fixed at inflation, when its holder
        // is built.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feedback_message, null);
            holder = new MessageViewHolder();
            holder.rightLayout = convertView.findViewById(R.id.item_layout_right);
            holder.rightDate = (TextView) convertView.findViewById(R.id.item_right_date_tv);
            holder.rightHead = (ImageView) convertView.findViewById(R.id.item_right_head_iv);
            holder.rightContent = (TextView) convertView.findViewById(R.id.item_right_content_tv);

            holder.leftLayout = convertView.findViewById(R.id.item_layout_left);
            holder.leftDate = (TextView) convertView.findViewById(R.id.item_left_date_tv);
            holder.leftHead = (ImageView) convertView.findViewById(R.id.item_left_head_iv);
            holder.leftContent = (TextView) convertView.findViewById(R.id.item_left_content_tv);
            if (nightMode) {//夜间模式
                holder.rightContent.setTextColor(context.getResources().getColor(R.color.grey_line_color));
                holder.leftContent.setTextColor(context.getResources().getColor(R.color.grey_line_color));
                holder.rightContent.setBackgroundResource(R.drawable.feedback_right_night);
                holder.leftContent.setBackgroundResource(R.drawable.feedback_left_night);
            } else {
                holder.rightContent.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
                holder.leftContent.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
                holder.rightContent.setBackgroundResource(R.drawable.feedback_right_day);
                holder.leftContent.setBackgroundResource(R.drawable.feedback_left_day);
            }

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        ChapterInfo msg = getMessage(position);
        ChapterInfo message = getMessage(position);
        boolean isSelf = false;
        // A message counts as the user's own only when its sender id is non-null and equals the
        // stored account id; message.from must be non-null.
        String account = AppPrefs.getAccountId(context);
        if (message.from.id != null && message.from.id.equals(account)) {
            isSelf = true;
        }
        // Each bind sets the visibility of both layouts, since a recycled row may have shown the
        // other side.
        if (!isSelf) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            if (shouldShowDate(position)) {
                holder.leftDate.setVisibility(View.VISIBLE);
                holder.leftDate.setText(msg.date);
            } else {
                holder.leftDate.setVisibility(View.GONE);
            }
            holder.leftContent.setText(msg.content);
            // A sender avatar that is null or 20 chars or fewer gets the default picture.
            if (msg.from.avatar != null && msg.from.avatar.length() > 20) {
                ImageLoaderFacade.displayImageWithSecondaryDefault(holder.leftHead, msg.from.avatar);
            } else {
                holder.leftHead.setImageResource(R.drawable.ic_comment_default_pic);
            }
        } else {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            if (shouldShowDate(position)) {
                holder.rightDate.setVisibility(View.VISIBLE);
                holder.rightDate.setText(msg.date);
            } else {
                holder.rightDate.setVisibility(View.GONE);
            }
            holder.rightContent.setText(msg.content);
            if (msg.from.avatar != null && msg.from.avatar.length() > 20) {
                ImageLoaderFacade.displayImageWithSecondaryDefault(holder.rightHead, msg.from.avatar);
            } else {
                holder.rightHead.setImageResource(R.drawable.ic_comment_default_pic);
            }
        }

        return convertView;
    }
}
