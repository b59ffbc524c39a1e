/*
 * Holds the views of one category grid cell. They are looked up once by id in the constructor, so
 * binding and tap handling can restyle the image, title, mask and check view without repeated
 * lookups.
 */
package com.bratevel.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.TagSelectView;
import com.bratevel.mobileforzhydnew.reader.R;

public final class GuideViewHolder extends RecyclerView.ViewHolder{
    public final ImageView imageView;
    public final TextView titleView;
    public final View maskView;
    /**
     * The cast requires the view with this id in the layout to be a TagSelectView.
     */
    public final TagSelectView okView;
    public final View rootView;
    public GuideViewHolder(View itemView) {
        super(itemView);
        rootView=itemView;
        imageView=(ImageView) itemView.findViewById(R.id.list_guide_img_iv);
        titleView=(TextView) itemView.findViewById(R.id.list_guide_title_tv);
        maskView=itemView.findViewById(R.id.list_guide_bg_view);
        okView=(TagSelectView) itemView.findViewById(R.id.list_guide_ok_iv);
    }
}
