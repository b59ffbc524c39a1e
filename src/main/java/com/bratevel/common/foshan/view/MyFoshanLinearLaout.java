/*
 * Row layout that, once inflated, binds its child views by id, tints the "more" label with the
 * theme color, and opens SpecialActivityInformationActivity when that label is tapped.
 * SpecialInfoClickListener reads infoId and infoTitle directly at click time, so both should be
 * set before the user taps.
 */
package com.bratevel.common.foshan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyPointView;
import com.bratevel.common.view.MyViewPager;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class MyFoshanLinearLaout extends LinearLayout {
	private LinearLayout dataLayout;// 数据item layout
	private RelativeLayout controlLayout;
	private TextView tagView;
	private TextView moreView;
	private MyViewPager controlPager;
	private MyPointView pointView;
	private MyLineView lineView;
	private List items = new ArrayList();

	/**
	 * Package-private so SpecialInfoClickListener can read them; if they are still null, the
	 * extras sent are null.
	 */
	String infoId;
	String infoTitle;

	public MyFoshanLinearLaout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Child lookups have to wait until inflation finishes, because before that the children
		// are not attached and findViewById finds nothing.
		super.onFinishInflate();
		moreView = (TextView) findViewById(R.id.list_info_item_foshan_tv_more);
		tagView = (TextView) findViewById(R.id.list_info_item_foshan_tv_tag);
		dataLayout = (LinearLayout) findViewById(R.id.list_info_item_foshan_ll_data);
		controlLayout = (RelativeLayout) findViewById(R.id.listinfo_item_foshan_rl_control);
		controlPager = (MyViewPager) findViewById(R.id.list_info_item_foshan_control_viewpager);
		pointView = (MyPointView) findViewById(R.id.list_info_item_foshan_pointview);
		lineView = (MyLineView) findViewById(R.id.list_info_item_foshan_linev);
		moreView.setTextColor(AppUtils.getThemeColor(getContext()));
		moreView.setOnClickListener(new SpecialInfoClickListener(this));
	}
}
