/*
 * Auto-scrolling banner built from a MyViewPager backed by BannerAdapter, a dot indicator, and a
 * tip row with a category icon and a count text. setItems loads the list, places the pager far
 * into the adapter's range and starts scrolling. BannerHandler then advances one page every 3000
 * ms and re-arms itself through scheduleNextPage. The paused flag is shared with the handler:
 * pause sets it and resume clears it, and BannerStateAdapter calls them around each touch.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevel.common.adapter.BannerAdapter;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

public final class BannerView extends RelativeLayout {

    OnBannerClickCallback clickListener;
    public List items;
    BannerAdapter adapter;
    MyPointView pointView;
    MyViewPager viewPager;
    private View rootView;
    private MyMaskImageView categoryIcon;
    private MyNormalTextView tipCountText;
    private int pageCount = 0;
    private Context context;
    /**
     * Handler bound to this view. Message what 0 is the only auto-scroll tick, so removing message
     * 0 cancels the pending scroll.
     */
    private Handler scrollHandler = new BannerHandler(this);
    /**
     * Read by BannerHandler; while it is true, a delivered tick stops the scrolling instead of
     * advancing.
     */
    boolean paused = false;

    public BannerView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.xlistview_banner2, null);
        viewPager = (MyViewPager) rootView.findViewById(R.id.xlist_banner_control_viewpager);
        adapter = new BannerAdapter(this.context);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new BannerPageListener2(BannerView.this));
        viewPager.setTouchListener(new BannerStateAdapter(BannerView.this));
        pointView = (MyPointView) rootView.findViewById(R.id.xlist_banner_pointview);
        tipCountText = (MyNormalTextView) rootView.findViewById(R.id.xlist_banner_tip_count);
        categoryIcon = (MyMaskImageView) rootView.findViewById(R.id.xlist_banner_tip_category);
        categoryIcon.setOnClickListener(new BannerClickListener(BannerView.this));
        categoryIcon.setMaskedResource(R.drawable.ic_category_list, true);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Starts with the banner hidden: count 0 hides the whole inflated layout, and visible
        // false sizes the pager 0 by 0.
        updateTip(false, 0);
    }

    /**
     * Re-arms the single auto-scroll tick. Any pending tick is removed first, so repeated calls
     * never stack ticks. With one view or none, nothing is scheduled and a single banner stays
     * still.
     */
    final void scheduleNextPage() {
        if (paused || adapter == null) {
            return;
        }
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        if (adapter.getViewCount() > 1) {
            scrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public final void resume() {
        paused = false;
        scheduleNextPage();
    }

    public final void setClickListener(OnBannerClickCallback listener) {
        this.clickListener = listener;
    }

    public final void setItems(List items) {
        this.items = items;
        adapter.setItems(null);
        if (items == null) {
            pageCount = 0;
        } else {
            pageCount = this.items.size();
        }
        pointView.setCount(pageCount);
        if (items == null) {
            pageCount = 0;
        } else {
            pageCount = this.items.size();
        }
        pointView.setCount(pageCount);
        // One item or none hides the dots.
        if (pageCount < 2) {
            pointView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(this.items);
        int cycleViewNum = adapter.getViewCount();
        // The guard keeps the modulo from dividing by zero when the list is empty.
        if (cycleViewNum > 0) {
            pointView.setCurrentIndex(viewPager.getCurrentItem() % cycleViewNum);
        }
        if (pageCount < 2) {
            pointView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.VISIBLE);
        }
        int currentItem = viewPager.getCurrentItem();
        // A pager still at position 0 with several items jumps without animation to the view count
        // times 10000, a multiple of the count; for example, 3 views gives 30000.
        if (currentItem == 0 && pageCount > 1) {
            viewPager.setCurrentItem(adapter.getViewCount() * 10000, false);
        } else if (pageCount > 0) {
            pointView.setCurrentIndex(adapter.getRealPosition(currentItem));
        }
        // Auto-scroll starts only with two or more items, and resume also clears any paused state.
        if (pageCount > 1)
            resume();
    }

    /**
     * Shows the tip row only when count is positive and the company type is not 3. Otherwise the
     * whole inflated layout, pager included, is hidden. The visible flag separately decides the
     * pager's size.
     */
    public final void updateTip(boolean visible, int count) {
        if (count > 0 && AppPrefs.getCompanyType(context) != 3) {
            rootView.setVisibility(View.VISIBLE);
            categoryIcon.setVisibility(View.VISIBLE);
            if (count > 0) {
                tipCountText.setVisibility(VISIBLE);
                tipCountText.setText("您可以阅读" + count + "种杂志");
            } else
                tipCountText.setVisibility(GONE);
            tipCountText.setTextColor(AppUtils.getThemeColor(context));
            // The count text's background depends on whether read mode is on.
            if (AppPrefs.isReadModel(context)) {
                tipCountText.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                tipCountText.setBackgroundColor(context.getResources().getColor(R.color.grey_bg_light_color));
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
        if (visible) {
            // The width is the full screen width and the height keeps 16:9. For example, 1080 px
            // wide gives 1080 / 1.7777778 ≈ 607.5, which is truncated to 607.
            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            // 16:9 banner
            float height = screenWidth / 1.7777778F;
            LayoutParams lla = new LayoutParams((int) screenWidth, (int) height);
            viewPager.setLayoutParams(lla);
        } else {
            // A 0 by 0 size hides the pager while leaving it attached.
            viewPager.setLayoutParams(new LayoutParams(0, 0));
        }
    }

    /**
     * Sets paused and drops any pending tick. A tick already being handled sees paused and calls
     * pause again instead of advancing.
     */
    public final void pause() {
        paused = true;
        if (scrollHandler.hasMessages(0))
            scrollHandler.removeMessages(0);
    }
}
