/*
 * Extends XListView with banner headers: every constructor adds a BannerView as the first header,
 * and the public methods resume, pause, fill and wire clicks for it. Article lists can call
 * setBannerVisible(boolean) instead, which adds an XListViewBanner header once; after that,
 * setBannerData fills that header and no longer the BannerView.
 */
package com.bratevel.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.bratevel.xlistview.view.XListView;

import java.util.List;

public class XListViewAddBanner extends XListView{
	private BannerView banner;
	private XListViewBanner articleBanner;// 资讯列表的专题广告栏,第一次setBannerVisible(boolean)时加入
	public XListViewAddBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBanner(context);
	}

	public XListViewAddBanner(Context context, AttributeSet attrs, int deStyle) {
		super(context, attrs, deStyle);
		initBanner(context);
	}

	public XListViewAddBanner(Context context) {
		super(context);
		initBanner(context);
	}
	
	@SuppressLint("NewApi")
	private void initBanner(Context context) {
		ViewCompat.setChildrenDrawingOrderEnabled(this, true);
		banner = new BannerView(context);
		addHeaderView(banner);
	}
	
	/**
	 * Starts (or resumes) the banner's auto-scroll.
	 */
	public final void startBanner() {
		banner.resume();
	}
	
	/**
	 * Passes the flag and the ad value straight to the BannerView's tip; the article header is
	 * unaffected.
	 */
	public final void setBannerVisible(boolean yes, int ad) {
		banner.updateTip(yes, ad);
	}
	
	/**
	 * Article lists: shows or hides the header of ArticleBean2 banners (XListViewBanner), which is
	 * added on the first call. From then on setBannerData fills that header.
	 */
	public final void setBannerVisible(boolean yes) {
		if (articleBanner == null) {
			articleBanner = new XListViewBanner(getContext());
			addHeaderView(articleBanner);
		}
		articleBanner.setVisible(yes);
	}
	
	/**
	 * Only one header gets the data: once the article header exists, the BannerView's items are no
	 * longer updated here.
	 */
	public final void setBannerData(List items) {
		if (articleBanner != null) {
			articleBanner.setItems(items);
		} else {
			banner.setItems(items);
		}
	}
	
	/**
	 * Clicks are wired to the BannerView only, never to the article header.
	 */
	public final void setBannerClickListener(OnBannerClickCallback callback) {
		banner.setClickListener(callback);
	}
	
	/**
	 * Counterpart of startBanner: only the BannerView is paused.
	 */
	public final void stopBanner() {
		banner.pause();
	}
}
