/*
 * Feeds a looping image banner to a ViewPager from a list of ListItemSubMediaBean entries.
 * setItems builds a fixed pool of ImageViews and sets the page count to Integer.MAX_VALUE when
 * there is more than one item, so the pager can keep scrolling. instantiateItem maps a page
 * position onto a pooled view and a data index with modulo arithmetic, loads that bean's imageUrl
 * and attaches the shared BannerItemClickListener. destroyItem leaves pages in place; a pooled
 * view is detached from its old parent when it is reused.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.view.ItemClickCallback;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    public List items;
    Context context;
    private int count = 0;
    private int realCount = 0;
    private List views;
    /**
     * Set to 1 by setSingleStyle and 2 otherwise. It picks the item layout in setItems and the
     * image loader call in instantiateItem, so setSingleStyle must come before setItems.
     */
    private int styleType = 2;
    View.OnClickListener clickListener = new BannerItemClickListener(this);
    public BannerAdapter(Context context) {
        this.context = context;
    }

    ItemClickCallback pageListener;//增加一个页面监听

    /**
     * Maps a page position to its bean. Two items use position % 2 because the pool then holds
     * three views; otherwise the pool size equals the item count, so 5 items and position 12 give
     * item 2.
     */
    public final ListItemSubMediaBean getBean(int position) {
        return items.size() == 2 ? (ListItemSubMediaBean) items.get(position % 2) : (ListItemSubMediaBean) items.get(position % getViewCount());
    }

    public final void setSingleStyle() {
        styleType = 1;
    }

    public final void setPageListener(ItemClickCallback pageListener) {
        this.pageListener = pageListener;
    }

    public final void setItems(List items) {
        this.items = items;
        realCount = items == null ? 0 : this.items.size();
        if (views == null) {
            views = new ArrayList();
        } else {
            views.clear();
        }

        // A single item gives one page and no looping; more than one gives an effectively endless
        // pager whose position is reduced modulo the pool size.
        this.count = this.items == null || this.items.isEmpty() ? 0 : this.items.size() > 1 ? Integer.MAX_VALUE : 1;
        if (count > 0) {
            int viewCount = items.size() <= 1 ? 1 : items.size();
            // With two items the pool gets three views, so three neighbouring pages use three
            // different ImageViews. Page 4 then uses view 4 % 3 = 1 but item 4 % 2 = 0.
            if(viewCount == 2){//数据等于2
                viewCount = 3;
            }
            for (int i = 0; i < viewCount; i++) {
                ImageView iv = styleType == 1 ? (ImageView) LayoutInflater.from(context).inflate(R.layout.xlistview_banner_item_pic, null) :
                        (ImageView) LayoutInflater.from(context).inflate(R.layout.xlistview_banner_item_pic2, null);
                views.add(iv);
            }
        }
        this.notifyDataSetChanged();
    }

    public final int getViewCount() {
        return views == null ? 0 : views.size();
    }

    public final int getRealPosition(int position) {
        return items.size() == 2 ? position % 2 : position % getViewCount();
    }

    /**
     * Nothing is removed here; the view stays in the pool, and instantiateItem detaches it from
     * its old parent before adding it again.
     */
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
        // The view index uses the pool size, while the data index comes from getBean and
        // getRealPosition.
        int realPosition = position % views.size();
        ImageView iv = (ImageView) views.get(realPosition);
        // A pooled view may still sit in a container from an earlier page, and a view cannot have
        // two parents, so it is removed first.
        ViewParent vp = iv.getParent();
        if (null != vp) {
            ViewGroup vpp = (ViewGroup) vp;
            vpp.removeView(iv);
        }

        container.addView(iv);//将view添加到容器中


        ListItemSubMediaBean bean = BannerAdapter.this.getBean(position);
        // A null bean passes a null url to the image loader.
        String url = bean == null ? null : bean.imageUrl;
        if (styleType == 1) {
            ImageLoaderFacade.displayImage(iv, url);
            LogUtil.error("any", "url:  " + url + "-===>" + styleType);
        } else {
            ImageLoaderFacade.displayImageWithSecondaryDefault(iv, url);
        }
        // The tag is the index of the item the picture shows, which the click listener opens.
        iv.setTag(getRealPosition(position));
        iv.setOnClickListener(clickListener);

        return iv;
    }
}
