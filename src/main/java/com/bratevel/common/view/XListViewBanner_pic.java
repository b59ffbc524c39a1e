/*
 * Picture banner: a pager created in code inside a container, fed by a BannerAdapter, with an
 * optional dark title bar and page dots. setData ignores empty input, styles the bar, hands the
 * items to the adapter, and then either jumps the pager to count × 10000 or binds the title and
 * dot for the current page. updateLayoutHeight sizes the container from a width and the ratio.
 * startAutoPlay passes the shared pageListener to the adapter, and release sets the adapter's
 * single style.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.adapter.BannerAdapter;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

public class XListViewBanner_pic extends RelativeLayout {

	public List items;// 广告栏需要展示的内容
	private MyViewPager viewPager;// 图片滑动控件
	private RelativeLayout buttonLayout;// 按钮布局
	private RelativeLayout controlLayout;// 图片滑动控件的容器
	TextView titleView;// 广告下面内容的标题
	MyPointView pointView;// 广告底部的点
	BannerAdapter adapter;
	private int itemCount = 0;
	/**
	 * Height share against a width of 16. The default of 9 gives 16:9, since height = width ×
	 * ratio / 16.
	 */
	private float ratio=9f;
	ItemClickCallback pageListener = new BannerPicItemClickListener(this);
	BannerActionListener listener;
	private Context context;

	public XListViewBanner_pic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListViewBanner_pic(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context=context;
		View root = LayoutInflater.from(context).inflate(
				R.layout.xlistview_banner_pic, null);
		controlLayout = (RelativeLayout) root.findViewById(R.id.xlist_banner_control_view_rl);
		buttonLayout = (RelativeLayout) root.findViewById(R.id.xlist_banner_bt_ll);
		titleView = (TextView) root.findViewById(R.id.xlist_banner_title_tv);
		pointView = (MyPointView) root.findViewById(R.id.xlist_banner_pointview);
		titleView.setTextColor(getResources().getColor(R.color.white));
		viewPager=new MyViewPager(this.context);
		adapter=new BannerAdapter(this.context);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new BannerPicPageListener(this));
		// The two -1 values are MATCH_PARENT, so the pager fills the container in both directions.
		controlLayout.addView(viewPager,-1,-1);
		addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
     * 设置数据及按钮显示
     */
    public final void setData(List data,boolean showButton){
    	// Null or empty data returns at once, leaving the bar, items and pager unchanged.
    	if(data==null||data.size()==0){
    		return;
    	}
    	// Without the button bar, the bar is transparent and the title hidden. With it, the bar is
    	// black at alpha 100 of 255, about 39% opaque, and the title is shown.
    	if(!showButton){
    		buttonLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    		titleView.setVisibility(GONE);
    	}else{
    		buttonLayout.setBackgroundColor(getResources().getColor(R.color.black));
			buttonLayout.getBackground().setAlpha(100);
			titleView.setVisibility(VISIBLE);
    	}
    	this.items=data;
    	itemCount=items == null ? 0 : items.size();
		pointView.setCount(itemCount);
		itemCount = (items == null ? 0 : items.size());
		pointView.setCount(itemCount);
		// Dots are hidden for a single item, where there is nothing to page through.
		if(itemCount<2){
			pointView.setVisibility(View.GONE);
		}else{
			pointView.setVisibility(View.VISIBLE);
		}
		adapter.setItems(items);
		int count=adapter.getViewCount();
		if(count>0){
			// Maps the pager page onto a dot. For example, page 10 with 4 views gives dot 10 % 4 =
			// 2.
			pointView.setCurrentIndex(viewPager.getCurrentItem() % count);
		}
		if(itemCount<2){
			pointView.setVisibility(View.GONE);
		}else{
			pointView.setVisibility(View.VISIBLE);
		}
		int page=viewPager.getCurrentItem();
		// On page 0 with two or more items, the pager jumps without animation to viewCount ×
		// 10000. For example, 4 views lead to page 40000, and 40000 % 4 = 0 keeps the first item.
		if(page==0&&itemCount>1){
			viewPager.setCurrentItem(adapter.getViewCount()*10000,false);
		}else if(itemCount>0){
			// The title comes from the adapter's bean for the raw page number, and the dot from
			// the adapter's real position for that page.
			ListItemSubMediaBean item=adapter.getBean(page);
			int index = adapter.getRealPosition(page);
			pointView.setCurrentIndex(index);
			titleView.setText(item.title);
		}
    }
   	public final void release(){
   		if(null!=adapter){
   			adapter.setSingleStyle();
   		}
   	}
   	public final void setRatio(float ratio){
   		this.ratio=ratio;
   	}
   	
   	public final void setListener(BannerActionListener listener) {
		this.listener = listener;
	}
   	
   	
   	public final void startAutoPlay(){
   		if(null!=adapter){
   			adapter.setPageListener(pageListener);
   		}
   	}
   	
   	public final void updateLayoutHeight(float width){
   		// rate is width over height. With ratio 9, rate is 16 / 9, so a 1080 px width gives a
   		// height of 607 px after truncation.
   		float rate=(float) 16/ratio;
   		if(width==0){
   			// A width of 0 means the screen width minus this view's left and right padding.
   			width=getResources().getDisplayMetrics().widthPixels-getPaddingLeft()-getPaddingRight();
   		}
   		float height=width/rate;
   		controlLayout.setLayoutParams(new LayoutParams((int) width,(int) height));
   	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
