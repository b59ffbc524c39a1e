/*
 * Shows a magazine's table of contents. It reads the fragment's items list and colours on every
 * call, so the fragment owns all the state. Rows are recycled through a MuluViewHolder kept in the
 * view tag, and each click passes the row position to MuluItemClickListener.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

final class MuluAdapter extends BaseAdapter {
	final MagzineMuluFragment1 fragment;
	MuluAdapter(MagzineMuluFragment1 fragment1) {
		this.fragment = fragment1;
	}

	@Override
	public final int getCount() {
		return fragment.items == null ? 0 : fragment.items.size();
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
		MuluViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_artical_mulu_list, null);
			holder = new MuluViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_jx_tv_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.item_jx_tv_description);
			holder.picView = (ImageView) convertView.findViewById(R.id.item_jx_iv_pic_right);
			holder.bottomLineView = convertView.findViewById(R.id.list_info_item_line_bottom);
			convertView.setTag(holder);
		} else {
			holder = (MuluViewHolder) convertView.getTag();
		}
		// Colours are reset on every bind before the read check below, so a recycled row that was
		// shown as read goes back to textColor.
		holder.bottomLineView.setBackgroundColor(fragment.lineColor);
		holder.titleView.setTextColor(fragment.textColor);
		ArticleBean2 item = (ArticleBean2) fragment.items.get(position);
		// The thumbnail comes only from the first media entry. With no media or a null URL the
		// image view is hidden, which also hides any picture left on a recycled row.
		if (item.mediaList != null && item.mediaList.size() > 0 && ((ListItemSubMediaBean) item.mediaList.get(0)).url != null) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picView, ((ListItemSubMediaBean) item.mediaList.get(0)).url);
			holder.picView.setVisibility(View.VISIBLE);
		} else {
			// if no pic, make the icon gone
			holder.picView.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.title);
		holder.descriptionView.setText(item.description);

		// Articles whose id is in readState take lightColor, overriding the colour set above.
		if (fragment.readState.containsKey(item.id))
			holder.titleView.setTextColor(fragment.lightColor);

		// The position is passed, not the item: openReader takes it as the starting spread of
		// fragment.magazine.
		convertView.setOnClickListener(new MuluItemClickListener(this, position));
		return convertView;
	}
}
