/*
 * Feeds the banner ViewPager a page count that is huge when there is more than one item, so the
 * user can swipe either way without reaching an end. setItems builds all holder views up front,
 * and instantiateItem maps any page position back onto those views and items with a modulo.
 * Because a view can serve many positions, it is detached from its old parent before being added
 * again.
 */
package com.bratevel.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

// 无限轮播的具体实现
// 当集合中包含两个item时，当滑到第3页时，显示的是第1页，实现了向左向右无限滑动的功能
final class BannerPagerAdapter extends PagerAdapter {
  final XListViewBanner banner;
  public List items;
  private int count = 0;
  /**
   * Holders for the reusable page views; getRealCount returns their number, which can differ from
   * the item count.
   */
  private List views;

  BannerPagerAdapter(XListViewBanner banner) {
    this.banner = banner;
  }

  public int getRealCount() {
    return views == null ? 0 : views.size();
  }

  public ArticleBean2 getItemAt(int index) {
    // Two items need a special case because views then has three entries, so the item index uses 2
    // instead of getRealCount; position 4 gives item 0.
    if (items.size() == 2) {
      return (ArticleBean2) items.get(index % 2);
    }
    return (ArticleBean2) items.get(index % this.getRealCount());
  }

  public void setItems(List items) {
    this.items = items;
    if (views == null) {
      views = new ArrayList();
    } else {
      views.clear();
    }
    // 0 for null or empty items, 1 for a single item, and Integer.MAX_VALUE otherwise.
    count = this.items == null || this.items.isEmpty() ? 0
        : (this.items.size() > 1 ? Integer.MAX_VALUE : 1);
    // make views
    if (count > 0) {
      int len = this.items.size() > 1 ? this.items.size() : 1;
      // 两个bean时创建三个视图
      if (len == 2) {
        // With only two views, positions p-1 and p+1 would map to the same view, which would then
        // be needed on two pages at once. With three views, positions 4, 5 and 6 map to views 1, 2
        // and 0.
        len = 3;
      }
      for (int i = 0; i < len; ++i) {
        BannerItemHolder holder = new BannerItemHolder(banner);
        View convertView =
            LayoutInflater.from(banner.getContext()).inflate(R.layout.xlistview_banner_item_pic3,
                null);
        holder.image = (ImageView) convertView.findViewById(R.id.xlist_banner_item_pic_iv);
        holder.tagText = (TextView) convertView.findViewById(R.id.xlist_banner_item_tag_tv);
        holder.rootView = convertView;

        views.add(holder);
      }
    }
    this.notifyDataSetChanged();
  }

  public int getRealPosition(int position) {
    if (items.size() == 2) {
      return position % 2;
    }
    return position % this.getRealCount();
  }

  /** 获取当前所在轮播号的标签 */
  public TextView getTitleView(int position) {
    position = position % views.size();
    BannerItemHolder holder = (BannerItemHolder) views.get(position);
    return holder.tagText;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    int realPos = position % views.size();
    View view = ((BannerItemHolder) views.get(realPos)).rootView;
    ViewParent vp = view.getParent();
    if (vp != null) {
      ViewGroup parent = (ViewGroup) vp;
      parent.removeView(view);
    }
    container.addView(view);
    String url = XListViewBanner.getFirstMediaUrl((ArticleBean2) getItemAt(position));
    ImageView imageView = ((BannerItemHolder) views.get(realPos)).image;
    ImageLoaderFacade.displayImage(imageView, url);
    // The click listener reads the item index this position shows.
    imageView.setTag(getRealPosition(position));
    imageView.setOnClickListener(banner.clickListener);
    return view;
  }
}
