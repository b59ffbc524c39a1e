/*
 * Builds a horizontal header bar in code from three text cells and routes their taps. The two
 * arrow cells report to the page listener, and the stretched middle cell reports to the refresh
 * listener. Both listeners are optional and can be replaced at any time, and a tap whose listener
 * is unset does nothing. getView returns the bar for the caller to attach.
 */
package com.bratevel.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bratevel.common.util.AppUtils;

/**
 * List header with a previous arrow, a middle area and a next arrow. The arrows go to the page
 * listener; a tap on the middle asks the refresh listener to load again.
 */
public final class BannerHeaderView implements View.OnClickListener {
	private final LinearLayout view;
	private final MyNormalTextView previousView, centerView, nextView;
	private OnPageActionListener pageListener;
	private OnRefreshListener refreshListener;

	public BannerHeaderView(Activity activity) {
		view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER_VERTICAL);
		int height = AppUtils.dpToPx(activity, 44);
		previousView = addText(activity, "\u2039", height, 0);
		centerView = addText(activity, "", height, 1);
		nextView = addText(activity, "\u203a", height, 0);
	}

	private MyNormalTextView addText(Activity activity, String text, int height, int weight) {
		MyNormalTextView tv = new MyNormalTextView(activity);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(this);
		// Weight 0 marks an arrow cell, which gets a height-by-height square. The middle cell gets
		// width 0 with weight 1, so it takes all the width the arrows leave. At density 3, for
		// example, each arrow is 132 px square, and a 360 px bar leaves the middle cell 96 px.
		view.addView(tv, new LinearLayout.LayoutParams(weight == 0 ? height : 0, height, weight));
		return tv;
	}

	public View getView() {
		return view;
	}

	public void setOnPageActionListener(OnPageActionListener listener) {
		this.pageListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == previousView) {
			if (pageListener != null) {
				pageListener.onPreviousClick();
			}
		} else if (v == nextView) {
			if (pageListener != null) {
				pageListener.onNextClick();
			}
		} else if (v == centerView && refreshListener != null) {
			refreshListener.reloadData();
		}
	}
}
