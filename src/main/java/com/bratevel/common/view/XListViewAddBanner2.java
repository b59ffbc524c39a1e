package com.bratevel.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.bratevel.xlistview.view.XListView;

import java.util.List;

public class XListViewAddBanner2 extends XListView{
	private BannerView banner;
	public XListViewAddBanner2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBanner(context);
	}

	public XListViewAddBanner2(Context context, AttributeSet attrs, int deStyle) {
		super(context, attrs, deStyle);
		initBanner(context);
	}

	public XListViewAddBanner2(Context context) {
		super(context);
		initBanner(context);
	}
	
	/**
	 * Children drawing order is enabled before the banner is added as a header, so every
	 * constructor leaves this BannerView as the list's first header.
	 */
	@SuppressLint("NewApi")
	private void initBanner(Context context) {
		ViewCompat.setChildrenDrawingOrderEnabled(this, true);
		banner = new BannerView(context);
		addHeaderView(banner);
	}
	
	public final void refreshBanner() {
		banner.resume();
	}
	
	public final void setBannerVisible(boolean yes, int ad) {
		banner.updateTip(yes, ad);
	}
	
	/**
	 * The list goes to the banner as given; this view keeps no reference to it.
	 */
	public final void setBannerData(List items) {
		banner.setItems(items);
	}
	
	public final void setBannerClickListener(OnBannerClickCallback callback) {
		banner.setClickListener(callback);
	}
	
	public final void startBanner() {
		banner.pause();
	}
}
