/*
 * Banner header for a list: a pager of banner items with a title line and a row of page dots. init
 * inflates the layout, wires a BannerPagerAdapter and a BannerPageListener to the pager, colours
 * the bar by the reading-mode setting and starts hidden. setItems passes the list to the adapter
 * and shows dots only for two or more items. It then either jumps the pager to page realCount ×
 * 10000 or binds the title, dot and label for the current page. setVisible shows the banner at a
 * 16:9 size based on screen width.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

public class XListViewBanner extends RelativeLayout {
	
	
	public   List bannerItems;// 广告栏需要展示的内容
	private MyViewPager viewPager;//图片滑动控件
	private LinearLayout buttonLayout;//按钮布局
	private RelativeLayout mailLayout;//广告栏总布局
	TextView titleView;//广告下面内容的标题
	MyPointView pointView;//广告底部的点
	BannerPagerAdapter pagerAdapter;
	private int itemCount = 0;
	View.OnClickListener clickListener = new BannerItemClickListener(this);
		
	public XListViewBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}
	
	public XListViewBanner(Context context) {
		super(context);
		init(context);
	}

	// 取第一个子媒体的地址,没有时返回null
	static String getFirstMediaUrl(ArticleBean2 item) {
		// Returns null when the media list is null or empty; otherwise returns the url of the
		// first entry, which is cast to ListItemSubMediaBean.
		return item.mediaList == null || item.mediaList.isEmpty() ? null
				: ((ListItemSubMediaBean) item.mediaList.get(0)).url;
	}

	private void init(Context context) {
		// Inflated without a parent and added below at match-parent width, so the root's own
		// layout_ attributes are not used.
		View root=LayoutInflater.from(context).inflate(R.layout.xlistview_banner, null);
		mailLayout = (RelativeLayout) root.findViewById(R.id.xlist_banner_mail_rl);
		viewPager = (MyViewPager) root.findViewById(R.id.xlist_banner_control_viewpager);
		pagerAdapter = new BannerPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new BannerPageListener(this));
		buttonLayout = (LinearLayout) root
				.findViewById(R.id.xlist_banner_bt_ll);
		titleView = (TextView) root.findViewById(R.id.xlist_banner_title_tv);
		pointView = (MyPointView) root.findViewById(R.id.xlist_banner_pointview);
		// Reading mode on gives a black bar and white title; off gives a white bar and dark grey
		// title.
		boolean isDay = !AppPrefs.isReadModel(getContext());
		if (isDay) {
			buttonLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
			titleView.setTextColor(getResources().getColor(
					R.color.grey_dark_color));
		} else {
			buttonLayout.setBackgroundColor(getResources().getColor(
					R.color.black));
			titleView.setTextColor(getResources()
					.getColor(R.color.white));
		}
		// Alpha 200 of 255 leaves the bar about 78% opaque, so the pager shows through slightly.
		buttonLayout.getBackground().setAlpha(200);
		addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Stays hidden until setVisible(true) is called.
		setVisible(false);
	}

	protected final void onBannerClick(ArticleBean2 item, int visitable) {
		// Opens the topic screen for the item's id and title, passing visitable through unchanged
		// and null as the last argument.
		ActivityNavigator.openZhuantiFragment(getContext(), item.id, item.title, visitable, null);
	}

	static void bindTitle(ArticleBean2 item, TextView view) {
		// Hidden first, so an item with neither label leaves the view gone. When both are set,
		// label takes priority over subLabel.
		view.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(item.label)) {
			view.setVisibility(View.VISIBLE);
			view.setBackgroundColor(item.labelColor);
			view.setText(item.label);
		} else {
			if (!TextUtils.isEmpty(item.subLabel)) {
				view.setVisibility(View.VISIBLE);
				view.setText(item.subLabel);
				view.setBackgroundColor(item.subLabelColor);
			} 
		}
	}

	public final void setItems(List items){
		this.bannerItems = items;
		itemCount=items == null ? 0 : items.size();
		pointView.setCount(itemCount);
		itemCount = (bannerItems == null ? 0 : bannerItems.size());
		pointView.setCount(itemCount);
		// Dots are hidden for zero or one item, where there is nothing to page through.
		if(itemCount<2){
			pointView.setVisibility(View.GONE);
		}else{
			pointView.setVisibility(View.VISIBLE);
		}
		pagerAdapter.setItems(bannerItems);
		int count=pagerAdapter.getRealCount();
		if(count>0){
			// Maps the pager page onto a dot index. For example, page 7 with 3 items gives dot 7 %
			// 3 = 1.
			pointView.setCurrentIndex(viewPager.getCurrentItem() % count);
		}
		if(itemCount<2){
			pointView.setVisibility(View.GONE);
		}else{
			pointView.setVisibility(View.VISIBLE);
		}
		int page=viewPager.getCurrentItem();
		// On page 0 with two or more items, the pager jumps without animation to realCount ×
		// 10000. For example, with 3 items it goes to page 30000, and 30000 % 3 = 0 is still the
		// first item, with many pages available on either side.
		if(page==0&&itemCount>1){
			viewPager.setCurrentItem(pagerAdapter.getRealCount()*10000,false);
		}else if(itemCount>0){
			// Otherwise binds the title, dot and label for the page already shown, without moving
			// the pager.
			ArticleBean2 item=pagerAdapter.getItemAt(page);
			LogUtil.error("any", "page..."+page);
			int index = pagerAdapter.getRealPosition(page);
			pointView.setCurrentIndex(index);
			titleView.setText(item.title);
			bindTitle(item,pagerAdapter.getTitleView(page));
		}
	}
	
	
	public final void setVisible(boolean yes) {
		if (yes) {
			float screenWidth = getResources().getDisplayMetrics().widthPixels;
			// Height is width / 1.7777778, a 16:9 box. For example, 1080 px wide gives 607 px
			// after truncation.
			viewPager.setLayoutParams(new RelativeLayout.LayoutParams((int) screenWidth, (int) (screenWidth / 1.7777778f)));
			mailLayout.setVisibility(View.VISIBLE);
		} else {
			mailLayout.setVisibility(View.GONE);
		}
	}
	
}
