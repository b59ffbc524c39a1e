/*
 * Feeds a list of comment rows from an ArticleSummaryBean held by the host
 * ActDetailCommentFragment. setData swaps in the bean and notifies the list, getCount reads its
 * item list, and getView binds one MagazineBean per row into a recycled layout whose ViewHolder
 * caches the child views. Text colours are chosen from the read-model preference only when a row
 * is inflated, so a reused row keeps the colours of the mode in effect when it was created. The
 * fragment supplies the activity, resources, its act context and the listWidth used to lay out the
 * picture strip.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.company.PicViewMultiLine;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

public final class ActDetailCommentAdapter extends BaseAdapter {
    /**
     * Host fragment, read during binding for its activity, resources, act field and listWidth.
     */
    final ActDetailCommentFragment fragment;
    /**
     * Null until setData is called, and getCount reports zero rows while it is null.
     */
    private ArticleSummaryBean comments;

    public ActDetailCommentAdapter(ActDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void setData(ArticleSummaryBean comments) {
        this.comments = comments;
        // Notifying makes the list call getCount and getView again against the new bean.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Zero when either the bean or its item list is null, so a missing result shows an empty
        // list.
        return this.comments != null && this.comments.items != null ? this.comments.items.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.culture_item_hudong, null);
            holder = new ViewHolder();
            holder.titleText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_hudong_name_tv);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.culture_item_hudong_share_iv);
            // The share icon is hidden once at inflation and never shown by this adapter, so
            // reused rows keep it hidden.
            holder.iconImage.setVisibility(View.GONE);
            holder.authorText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_hudong_intro_tv);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.culture_item_hudong_pic_iv);
            holder.picViewMultiLine = (PicViewMultiLine) convertView.findViewById(R.id.culture_item_hudong_multi_line);
            holder.lineView = (MyLineView) convertView.findViewById(R.id.culture_item_hudong_line);
            holder.dateText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_hudong_time_tv);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.culture_item_hudong_video_tag);
            // The holder is stored as the tag so that a reused row can fetch its child views in
            // the else branch without further lookups.
            convertView.setTag(holder);
            // This colour choice runs only for newly inflated rows and reused rows skip it.
            if (AppPrefs.isReadModel(this.fragment.act)) {
                holder.titleText.setTextColor(this.fragment.getResources().getColor(R.color.read_night_dark_color));
                holder.dateText.setTextColor(this.fragment.getResources().getColor(R.color.read_night));
                holder.authorText.setTextColor(this.fragment.getResources().getColor(R.color.read_night));
            } else {
                holder.titleText.setTextColor(this.fragment.getResources().getColor(R.color.black));
                holder.dateText.setTextColor(this.fragment.getResources().getColor(R.color.grey_normal_color));
                holder.authorText.setTextColor(this.fragment.getResources().getColor(R.color.grey_normal_color));
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element of items is cast to MagazineBean, and an element of another type fails here
        // with a ClassCastException.
        MagazineBean item = (MagazineBean) this.comments.items.get(position);
        // With no user the name is cleared, and with no avatar URL the image shows the placeholder,
        // so the recycled view does not keep what it last showed.
        if (item.user != null) {
            holder.titleText.setText(item.user.nickname);
            ImageLoaderFacade.displayImage(holder.coverImage, item.user.avatar);
        } else {
            holder.titleText.setText("");
            ImageLoaderFacade.displayImage(holder.coverImage, null);
        }
        holder.authorText.setText(item.content);
        holder.dateText.setText(item.time);
        // The video tag is reset to hidden on every bind and is shown again below only for a
        // single video entry, so a reused row never keeps the previous row's tag.
        holder.arrowImage.setVisibility(View.GONE);
        // attachType 0 hides the picture strip. Any other value shows it, laid out for the
        // fragment's listWidth.
        if (item.attachType == 0) {
            holder.picViewMultiLine.setVisibility(View.GONE);
        } else {
            holder.picViewMultiLine.setVisibility(View.VISIBLE);
            holder.picViewMultiLine.setImages(item.mediaList, this.fragment.listWidth);
            // a single media entry of type 2 shows the video tag
            if (!(item.mediaList == null || item.mediaList.size() != 1 || ((ListItemSubMediaBean) item.mediaList.get(0)).type != 2)) {
                holder.arrowImage.setVisibility(View.VISIBLE);
            }
        }
        // A new listener bound to this adapter is set on every bind and replaces the one the
        // reused row had.
        convertView.setOnClickListener(new EmptyClickListener(this));
        return convertView;
    }
}
