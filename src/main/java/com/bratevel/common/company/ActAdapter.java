/*
 * Binds each MagazineBean in an ArticleSummaryBean's items to a reused culture_item_act row with
 * an optional cover image, title, description, time and an unread badge. Row colours come from
 * fields on the owning CultureActFragment1. setData swaps the summary and refreshes the fragment's
 * colours before redrawing. Clicking a row passes the adapter and that item to
 * OpenDetailClickListener.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.Map;

final class ActAdapter extends BaseAdapter {
	private Map params;
	/**
	 * Null until setData runs. getCount treats a null summary or a null items list as zero rows.
	 */
	ArticleSummaryBean data;
	final CultureActFragment1 fragment;

	ActAdapter(CultureActFragment1 fragment) {
		this.fragment = fragment;
	}

	public final void setData(ArticleSummaryBean data, Map params) {
		this.data = data;
		this.params = params;
		// The colours are recomputed before notifyDataSetChanged because getView reads lineColor,
		// textColor, bgColor and hintColor from the fragment on every bind.
		CultureActFragment1.initColors(fragment, fragment.activity);
		notifyDataSetChanged();
	}

	public final void setParams(Map parames) {
		this.params = parames;
	}

	@Override
	public final int getCount() {
		return data != null && this.data.items != null ? this.data.items.size()
				: 0;
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder;
		// A new row is inflated, and its views looked up, only once. The holder is then kept in
		// the view tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.culture_item_act, null);
			holder = new CompanyViewHolder();

			holder.coverImage = (ImageView) convertView.findViewById(R.id.culture_item_act_pic_left);
			holder.titleText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_title);
			holder.dateText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_time);
			holder.subtitleText = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_intro);
			holder.dividerLine = (MyLineView) convertView.findViewById(R.id.culture_item_act_line);
			holder.badgeView = (CircleCountTextView) convertView.findViewById(R.id.tag_hasread_point_v);

			convertView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) convertView.getTag();
		}
		// Colours and visibilities are set on every bind because a recycled row still carries the
		// state of the item it showed before.
		holder.dividerLine.setBackgroundColor(fragment.lineColor);
		holder.titleText.setTextColor(fragment.textColor);
		holder.dateText.setTextColor(fragment.bgColor);
		holder.subtitleText.setTextColor(fragment.bgColor);

		// The cast expects every entry in items to be a MagazineBean. position stays in range
		// because getCount reports items.size().
		final MagazineBean item = (MagazineBean) this.data.items.get(position);
		// Only the first media entry's middleUrl is shown. With no media the image is GONE, so the
		// text takes its space.
		if (item.mediaList != null && item.mediaList.size() > 0) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.coverImage, ((ListItemSubMediaBean) item.mediaList.get(0)).middleUrl);
			holder.coverImage.setVisibility(View.VISIBLE);
		} else {
			holder.coverImage.setVisibility(View.GONE);
		}
		holder.titleText.setText(item.title);
		holder.subtitleText.setText(item.description);
		holder.dateText.setText(item.time);

		// unreadFlag 1 uses bgColor for all text and shows the badge. Otherwise hintColor is used
		// and the badge is INVISIBLE, so it keeps its space in the layout.
		if (item.unreadFlag == 1) {
			holder.titleText.setTextColor(fragment.bgColor);
			holder.subtitleText.setTextColor(fragment.bgColor);
			holder.dateText.setTextColor(fragment.bgColor);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.titleText.setTextColor(fragment.hintColor);
			holder.subtitleText.setTextColor(fragment.hintColor);
			holder.dateText.setTextColor(fragment.hintColor);
			holder.badgeView.setVisibility(View.INVISIBLE);
		}
		// A new listener is made on each bind, so a click opens the item now shown and not the one
		// the recycled view held before.
		convertView.setOnClickListener(new OpenDetailClickListener(this, item));
		return convertView;
	}
}
