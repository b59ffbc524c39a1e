/*
 * Handles taps on banner images by dispatching on the tapped item's type value. The image's tag
 * picks the item from banner.bannerItems. Types 8 and 9 go back to the banner's onBannerClick with
 * different second arguments. The other listed types open an image reader, article reader,
 * browser, web page or second screen through ActivityNavigator, and type 6 or any unlisted type
 * does nothing.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

import java.util.ArrayList;
import java.util.List;

final class BannerItemClickListener implements View.OnClickListener {
  final XListViewBanner banner;

  BannerItemClickListener(XListViewBanner banner) {
    this.banner = banner;
  }

  @Override
  public void onClick(View v) {
    // The tag is the item index set in instantiateItem.
    int position = (Integer) v.getTag();
    ArticleBean2 bean = (ArticleBean2) banner.bannerItems.get(position);
    if (bean.type == 8) {
      banner.onBannerClick(bean, 2);
    } else if (bean.type == 9) {
      banner.onBannerClick(bean, 1);
    } else if (bean.type == 3) { // 跳转图片阅读器
      CategoryInfo info = new CategoryInfo();
      info.title = bean.title;
      info.mediaList = bean.mediaList;
      // Set before the navigation call, which is given no item of its own, so the item travels
      // through this shared state.
      AppState.currentMagazine = info;
      ActivityNavigator.openImageRead(banner.getContext(), true, false);
    } else if (bean.type == 1) {
      List<ArticleBean2> list = new ArrayList<>();
      list.add(bean);
      // The one-item list replaces AppState.listCache before the navigation call, which is passed
      // no item itself.
      AppState.listCache = list;
      ActivityNavigator.openNewReaderByCategory(banner.getContext(), 0, 0, null);
    } else if (bean.type == 4) {
      ActivityNavigator.openUrlInBrowser(banner.getContext(), bean.url);
    } else if (bean.type == 5) { //跳外网
      ActivityNavigator.openWebPage(banner.getContext(), bean.url,false,null);
    } else if (bean.type == 6) {
      // 该类型不做处理
    } else if(bean.type == 7){
    	List<ArticleBean2> list = new ArrayList<>();
        list.add(bean);
        AppState.listCache = list;
        // Same as type 1 except that the item's channelType is passed on instead of 0.
        ActivityNavigator.openNewReaderByCategory(banner.getContext(), 0, bean.channelType, null);
    }else if(bean.type == 10){
    	ActivityNavigator.openSecondFragment(banner.getContext(), bean.targetId, null, 11,true);
    }
  }
}
