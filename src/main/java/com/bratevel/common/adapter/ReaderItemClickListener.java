/*
 * Handles a tap on a reader item. It clears the bean's unreadFlag and greys the holder's title,
 * subtitle and source with the adapter's inactive color. It then stores the adapter's whole item
 * list in AppState.listCache and opens the reader at the tapped position through
 * ActivityNavigator.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

final class ReaderItemClickListener implements View.OnClickListener {
	final int position;
    final AnnoItemAdapter adapter;

   final ArticleBean2 bean;
   final BannerViewHolder holder;
   ReaderItemClickListener(AnnoItemAdapter adapter,ArticleBean2 bean,BannerViewHolder holder, int position){
       this.adapter=adapter;
       this.bean=bean;
       this.holder=holder;
       this.position=position;
   }

   @Override
   public final void onClick(View v) {
       bean.unreadFlag=0;
       holder.titleView.setTextColor(adapter.inactiveTextColor);
       holder.subtitleView.setTextColor(adapter.inactiveTextColor);
       holder.sourceView.setTextColor(adapter.inactiveTextColor);
       // Stores the adapter's list reference itself, not a copy, so later changes to that list
       // show through the cache.
       AppState.listCache=adapter.items;
       ActivityNavigator.openNewReaderByCategory(adapter.context, position, 2, null);
   }
   
}
