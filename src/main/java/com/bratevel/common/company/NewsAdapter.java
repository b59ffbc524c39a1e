/*
 * Binds the items of an ArticleSummaryBean to culture_item_act rows for CultureNewsFragment1, each
 * with an optional thumbnail, title, description and normalized publish time. Text colour and the
 * unread dot follow each item's unreadFlag. Clicks go to NewsItemClickListener with the row
 * position, and that listener marks the item read.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.Map;

final class NewsAdapter extends BaseAdapter {
	private Map params;
	/**
	 * NewsItemClickListener reads these items to mark a row read and to hand the list on.
	 */
	ArticleSummaryBean data;
	final CultureNewsFragment1 fragment;

	NewsAdapter(CultureNewsFragment1 fragment) {
		this.fragment = fragment;
	}

	public final void setData(ArticleSummaryBean data, Map params) {
		this.data = data;
		this.params = params;
		// The fragment's updateColors runs before notifyDataSetChanged on every data change.
		fragment.updateColors(fragment.activity);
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
		NewsViewHolder holder;
		// A row is inflated only when none is recycled. Its holder is stored in the tag, so later
		// binds skip findViewById.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.culture_item_act, null);
			holder = new NewsViewHolder();

			holder.picture = (ImageView) convertView.findViewById(R.id.culture_item_act_pic_left);
			holder.title = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_title);
			holder.time = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_time);
			holder.intro = (MyNormalTextView) convertView.findViewById(R.id.culture_item_act_tv_intro);
			holder.dividerLine = (MyLineView) convertView.findViewById(R.id.culture_item_act_line);
			holder.unreadBadge = (CircleCountTextView) convertView.findViewById(R.id.tag_hasread_point_v);

			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// The divider colour is applied on every bind. The text colours are set in both unread
		// branches below, so recycled rows never keep old colours.
		holder.dividerLine.setBackgroundColor(fragment.lineColor);

		final MagazineBean item = (MagazineBean) this.data.items.get(position);
		// The thumbnail is shown only for items with sub-media, and the first entry's middleUrl is
		// used.
		if (item.mediaList != null && item.mediaList.size() > 0) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picture, ((ListItemSubMediaBean) item.mediaList.get(0)).middleUrl);
			holder.picture.setVisibility(View.VISIBLE);
		} else {
			holder.picture.setVisibility(View.GONE);
		}
		holder.title.setText(item.title);
		holder.intro.setText(item.description);
		// publishTime passes through AppUtils.normalizeDateTime before display.
		String dateStr = AppUtils.normalizeDateTime(item.publishTime);
		holder.time.setText(dateStr);

		// unreadFlag 1 gets textColor and the dot. Any other value gets hintColor and no dot.
		if (item.unreadFlag == 1) {
			holder.title.setTextColor(fragment.textColor);
			holder.intro.setTextColor(fragment.textColor);
			holder.time.setTextColor(fragment.textColor);
			holder.unreadBadge.showDot(true);

		} else {
			holder.title.setTextColor(fragment.hintColor);
			holder.intro.setTextColor(fragment.hintColor);
			holder.time.setTextColor(fragment.hintColor);
			holder.unreadBadge.showDot(false);
		}
		// The listener keeps only the position and looks the item up in adapter.data when clicked,
		// so it sees the list as it is at that moment.
		convertView.setOnClickListener(new NewsItemClickListener(this, position));
		return convertView;
	}
}
