/*
 * Binds question items from the fragment's page data into rows with an optional picture, a title,
 * a status line and a divider. Colors are read from fields on the fragment, which setData
 * refreshes through updateColors before the list redraws; titles whose id is in the fragment's
 * questionMap use the hint color, others the normal text color. Each row's click opens the
 * question page through QuestionItemClickListener.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Map;

final class QuestionListAdapter extends BaseAdapter {

	final CultureQuestionListFragment1 fragment;
	ArticleSummaryBean pageData;
	private Map mExtras;

	QuestionListAdapter(CultureQuestionListFragment1 owner) {
		fragment = owner;
	}

	/**
	 * updateColors runs before notifyDataSetChanged, so whatever it sets is in place when
	 * the rows rebind.
	 */
	public final void setData(ArticleSummaryBean data, Map map) {
		pageData = data;
		mExtras = map;
		fragment.updateColors(fragment.activity);
		notifyDataSetChanged();
	}

	public final void setExtras(Map map) {
		mExtras = map;
	}

	@Override
	public final int getCount() {
		// A missing bean or item list counts as zero rows.
		if (pageData == null || pageData.items == null)
			return 0;
		else
			return pageData.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		QuestionListViewHolder questionlistviewholder;
		if (view == null) {
			view = fragment.inflater.inflate (
					R.layout.culture_item_act, null);
			questionlistviewholder = new QuestionListViewHolder();
			questionlistviewholder.picView = (ImageView) view
					.findViewById(R.id.culture_item_act_pic_left);
			questionlistviewholder.titleView = (MyNormalTextView) view
					.findViewById(R.id.culture_item_act_tv_title);
			questionlistviewholder.timeView = (MyNormalTextView) view
					.findViewById(R.id.culture_item_act_tv_time);
			questionlistviewholder.introView = (MyNormalTextView) view
					.findViewById(R.id.culture_item_act_tv_intro);
			questionlistviewholder.lineView = (MyLineView) view
					.findViewById(R.id.culture_item_act_line);
			view.setTag(questionlistviewholder);
		} else {
			questionlistviewholder = (QuestionListViewHolder) view.getTag();
		}
		// The divider color is set on every bind so recycled rows follow the fragment's current
		// color.
		questionlistviewholder.lineView.setBackgroundColor(fragment.lineColor);
		MagazineBean magazinebean = (MagazineBean) pageData.items.get(i);
		// Items without media hide the picture; otherwise the first media item's middleUrl is
		// shown and the view is made visible again, since a recycled row may have hidden it.
		if ( magazinebean.mediaList == null || magazinebean.mediaList.size() <= 0) {
			questionlistviewholder.picView.setVisibility(View.GONE);
		} else {
			ImageLoaderFacade.displayImageWithSecondaryDefault(
					questionlistviewholder.picView,
					((ListItemSubMediaBean) magazinebean.mediaList.get(0)).middleUrl);
			questionlistviewholder.picView.setVisibility(View.VISIBLE);
		}
		questionlistviewholder.titleView.setText(magazinebean.title);
		TextView timeView = questionlistviewholder.timeView;
		
		// Status 1 splits the content into a green part and a grey part; any other status shows
		// the content as plain text.
		switch (magazinebean.status) {
		case 1: 
		{
			String firstString = "";
			String endString = "";
			
			String source = magazinebean.content;
			
			// text is "status:rest", the part before the colon is highlighted
			if (TextUtils.isEmpty(source) || !source.contains(":")) {

			} else {
				// Only the pieces before the first and second colon are used: "Open:now:late"
				// gives "Open" and "now", and "Open:" gives "Open" and an empty rest.
				firstString = source.split(":", -1)[0];
				endString = source.split(":", -1)[1];
			}
			
			// The view is cleared before the two colored parts are appended; with no colon in the
			// content both parts stay empty, so the appended text is just ":".
			timeView.setText("");
			SpanUtils.appendColored(timeView,
					firstString, fragment.activity.getResources().getColor(R.color.green_status));
			SpanUtils.appendColored(timeView, ":" + endString, fragment.activity
					.getResources().getColor(R.color.grey_light_color));
		
			break;
		}
		default:
		{
			timeView.setText(magazinebean.content);
			
			break;
		}
		}

		// questionMap marks questions by id, and a marked title is drawn in the hint color.
		if (fragment.questionMap.containsKey(magazinebean.id)) {
			questionlistviewholder.titleView.setTextColor(fragment.hintColor);
		} else {
			questionlistviewholder.titleView.setTextColor(fragment.textColor);
		}
			
		// A fresh listener per bind keeps a recycled row tied to the item it now shows.
		view.setOnClickListener(new QuestionItemClickListener(this,
				magazinebean));
		return view;
	}
}
