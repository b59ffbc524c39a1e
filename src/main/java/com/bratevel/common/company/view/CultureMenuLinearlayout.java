/*
 * Builds a menu from up to five groups of PayInfo items in a HomeBean. Only items whose url
 * appears in filterTypes are kept. Each kept item becomes a row with a title, an image and a
 * badge, and its counts are added to running totals that setData reports through the callback.
 * Groups are separated by 30-pixel spacer views, and thin 1-pixel dividers are tracked in a list
 * so applyNightMode can recolour them. setCallback must be called before setData with non-null
 * data, because notifyCountChanged is called without a null check.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.PayInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.ArrayList;
import java.util.List;

public class CultureMenuLinearlayout extends LinearLayout {

	private Context context;
	private String[] filterTypes;
	private View topDivider;
	private View secondDivider;
	private View thirdDivider;
	private View fourthDivider;
	private LayoutInflater inflater;
	CultureMenuCallback callback;
	private List dividers;
	int totalCount = 0;
	int totalNewCount = 0;

	public CultureMenuLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(getContext());
		dividers = new ArrayList();
	}

	/**
	 * Besides building the row, this adds item.count and item.newCount to the running totals, so
	 * each item must pass through here once per setData. The click listener receives the item, the
	 * asLink flag and the badge view. setData passes asLink true only for the first group.
	 */
	private View createItemView(PayInfo item, boolean asLink) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_culture_menu, null);
		MyNormalTextView tv = (MyNormalTextView) view
				.findViewById(R.id.item_culture_menu_tv);
		ImageView iv = (ImageView) view.findViewById(R.id.item_culture_menu_iv);
		CircleCountTextView tv_newtag = (CircleCountTextView) view
				.findViewById(R.id.item_culture_menu_tv_newtag);
		tv.setText(item.title);
		ImageLoaderFacade.displayImageWithDefault(iv, item.imageUrl,
				R.drawable.default_image_two);
		tv_newtag.setBadgeCount(item.count, item.newCount);
		totalCount += item.count;
		totalNewCount += item.newCount;
		view.setOnClickListener(new CultureMenuClickListener(this, item, asLink, tv_newtag));
		return view;
	}

	/**
	 * Recolours the first and second group spacers, if they exist, and every divider in the list,
	 * choosing day or read-mode colours from AppPrefs at call time.
	 */
	public final void applyNightMode() {
		if(!AppPrefs.isReadModel(context)){
			if(topDivider != null){
				topDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
			}
			if(secondDivider != null){
				secondDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
			}
			setDividerColor(getResources().getColor(R.color.grey_line_color));
		}else{
			if(topDivider != null){
				topDivider.setBackgroundColor(getResources().getColor(R.color.black));
			}
			if(secondDivider != null){
				secondDivider.setBackgroundColor(getResources().getColor(R.color.black));
			}
			setDividerColor(getResources().getColor(R.color.read_nigh_line));
		}
	}

	private void setDividerColor(int color) {
		if (!dividers.isEmpty()) {
			for (int i = 0; i < dividers.size(); i++) {
				((View) dividers.get(i)).setBackgroundColor(color);
			}
		}
	}

	/**
	 * True when item.url (the module action) equals one of filterTypes. filterTypes and its entries must be non-null,
	 * and a null url never matches.
	 */
	private boolean isFiltered(PayInfo item) {
		boolean result = false;
		for (int i = 0; i < filterTypes.length; i++) {
			if (filterTypes[i].equals(item.url)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * -1 is MATCH_PARENT, giving a full-width 1-pixel line. Keeping it in dividers lets
	 * applyNightMode recolour it later.
	 */
	private void addDivider() {
		View divider = new View(context);
		if(!AppPrefs.isReadModel(context)){
			divider.setBackgroundColor(getResources().getColor(R.color.grey_line_color));
		}else{
			divider.setBackgroundColor(getResources().getColor(R.color.read_nigh_line));
		}
		addView(divider, new LinearLayout.LayoutParams(-1, 1));
		dividers.add(divider);
	}

	/**
	 * Clears all children and both totals first, so repeated calls rebuild the menu from scratch.
	 * filterTypes must be non-null whenever any group is non-empty. The first group has no leading
	 * divider, while groups two to five each start with one. A non-empty group adds its spacer
	 * even when none of its items match. For example, firstItems [A matching, B not] yields A, a
	 * divider and the 30-pixel topDivider.
	 */
	public final void setData(HomeBean homeData, String[] filterTypes) {
		this.filterTypes = filterTypes;
		removeAllViews();
		totalCount = 0;
		totalNewCount = 0;
		if (homeData != null) {
			if (homeData.firstItems != null && homeData.firstItems.size() > 0) {
				for (int i = 0; i < homeData.firstItems.size(); i++) {
					PayInfo item = (PayInfo) homeData.firstItems.get(i);
					if (isFiltered(item)) {
						addView(createItemView(item, true));
						addDivider();
					}
				}
				// The spacer view is created once and reused. removeAllViews has already detached
				// it, so adding it again does not fail.
				if (topDivider == null) {
					topDivider = new View(context);
				}
				if(!AppPrefs.isReadModel(context)){
					topDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
				}else{
					topDivider.setBackgroundColor(getResources().getColor(R.color.black));
				}
				// The 30 is raw pixels, not dp.
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 30);
				addView(topDivider, layoutParams);
			}
			if (homeData.secondItems != null
					&& homeData.secondItems.size() > 0) {
				addDivider();
				for (int i = 0; i < homeData.secondItems.size(); i++) {
					PayInfo item = (PayInfo) homeData.secondItems.get(i);
					if (isFiltered(item)) {
						addView(createItemView(item, false));
						addDivider();
					}
				}
				if (secondDivider == null) {
					secondDivider = new View(context);
				}
				if(!AppPrefs.isReadModel(context)){
					secondDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
				}else{
					secondDivider.setBackgroundColor(getResources().getColor(R.color.black));
				}
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 30);
				addView(secondDivider, layoutParams);
			}
			if (homeData.thirdItems != null && homeData.thirdItems.size() > 0) {
				addDivider();
				for (int i = 0; i < homeData.thirdItems.size(); i++) {
					PayInfo item = (PayInfo) homeData.thirdItems.get(i);
					if (isFiltered(item)) {
						addView(createItemView(item, false));
						addDivider();
					}
				}
				if (thirdDivider == null) {
					thirdDivider = new View(context);
				}
				if(!AppPrefs.isReadModel(context)){
					thirdDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
				}else{
					thirdDivider.setBackgroundColor(getResources().getColor(R.color.black));
				}
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 30);
				addView(thirdDivider, layoutParams);
			}
			if (homeData.fourthItems != null
					&& homeData.fourthItems.size() > 0) {
				addDivider();
				for (int i = 0; i < homeData.fourthItems.size(); i++) {
					PayInfo item = (PayInfo) homeData.fourthItems.get(i);
					if (isFiltered(item)) {
						addView(createItemView(item, false));
						addDivider();
					}
				}
				if (fourthDivider == null) {
					fourthDivider = new View(context);
				}
				if(!AppPrefs.isReadModel(context)){
					fourthDivider.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
				}else{
					fourthDivider.setBackgroundColor(getResources().getColor(R.color.black));
				}
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 30);
				addView(fourthDivider, layoutParams);
			}
			if (homeData.fifthItems != null
					&& homeData.fifthItems.size() > 0) {
				addDivider();
				for (int i = 0; i < homeData.fifthItems.size(); i++) {
					PayInfo item = (PayInfo) homeData.fifthItems.get(i);
					if (isFiltered(item)) {
						addView(createItemView(item, false));
						addDivider();
					}
				}
				// The fifth group ends with a 100-pixel blank view instead of a coloured spacer.
				addView(new View(context), new LinearLayout.LayoutParams(-1, 100));
			}
			// Reached only when homeData is non-null, and reports the totals summed by
			// createItemView.
			callback.notifyCountChanged(totalCount, totalNewCount);
		}
	}

	public final void setCallback(CultureMenuCallback callback) {
		this.callback = callback;
	}
}
