/*
 * Binds the activity list data to culture_item_act rows, reusing each row's views through a
 * CompanyViewHolder kept in the view's tag. setData swaps both the data and the read-mark map,
 * refreshes the fragment's colors and redraws. setAnnotationMap only swaps the map, so rows keep
 * their old colors until the next redraw. Each row click opens the activity detail page for a
 * result.
 */
package com.bratevel.common.company;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.CultureData;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.reader.ActDetailFragmentActivity;
import com.bratevel.common.util.AppState;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.Map;

/**
 * 企业活动列表：封面、标题、简介和时间，点击打开活动详情。 Items already opened (in the annotation map) are drawn in lightColor, the others
 * in backgroundColor with a dot.
 */
final class CultureActAdapter extends BaseAdapter {
	final CultureActFragment fragment;
	/**
	 * Null until setData; getCount then reports 0 rows.
	 */
	CultureData data;
	/**
	 * Only key presence is checked, with item ids as keys; a null map makes every row unread.
	 */
	private Map annotationMap;

	CultureActAdapter(CultureActFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(CultureData data, Map annotationMap) {
		this.data = data;
		this.annotationMap = annotationMap;
		// The fragment's colors are updated before the redraw that reads them in getView.
		fragment.updateColors(fragment.act);
		notifyDataSetChanged();
	}

	public final void setAnnotationMap(Map annotationMap) {
		this.annotationMap = annotationMap;
	}

	@Override
	public final int getCount() {
		return data != null && data.list != null ? data.list.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return data.list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root layout params from the XML are not applied.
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
		// A recycled row gets every field set again below, including cover visibility and colors,
		// so nothing from its earlier item shows.
		holder.dividerLine.setBackgroundColor(fragment.lineColor);
		final ArticleBean2 item = (ArticleBean2) data.list.get(position);
		// Only the first media entry's middleUrl becomes the cover; with no media the cover is
		// GONE and takes no space.
		if (item.mediaList != null && item.mediaList.size() > 0) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.coverImage,
					((ListItemSubMediaBean) item.mediaList.get(0)).middleUrl);
			holder.coverImage.setVisibility(View.VISIBLE);
		} else {
			holder.coverImage.setVisibility(View.GONE);
		}
		holder.titleText.setText(item.title);
		holder.subtitleText.setText(item.description);
		holder.dateText.setText(item.time);
		// Read state is looked up by item.id, while the click opens item.articleId. A read row
		// hides its dot with INVISIBLE, so the dot's space is kept.
		boolean read = annotationMap != null && annotationMap.containsKey(item.id);
		int color = read ? fragment.lightColor : fragment.backgroundColor;
		holder.titleText.setTextColor(color);
		holder.subtitleText.setTextColor(color);
		holder.dateText.setTextColor(color);
		holder.badgeView.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
		// A new listener is set on each bind so it captures this row's item, not the item the
		// recycled view showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list goes into shared state for the detail page; its result comes back with 133.
				AppState.listCache = data.list;
				Intent intent = new Intent(fragment.act, ActDetailFragmentActivity.class);
				intent.putExtra("aid", item.articleId);
				// Started from the activity, so the result reaches the activity's onActivityResult
				// rather than the fragment's.
				fragment.act.startActivityForResult(intent, 133);
				fragment.act.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
			}
		});
		return convertView;
	}
}
