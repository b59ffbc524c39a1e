/*
 * Forwards a tap on an article row to the abstract ListInfoAdapter.onItemClick, passing the
 * position captured when the row was bound.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;

final class ItemClickListener implements View.OnClickListener {
	final int position;
    final ListInfoAdapter adapter;

   final ArticleBean2 bean;

   ItemClickListener(ListInfoAdapter adapter,ArticleBean2 bean, int position){
       this.adapter=adapter;
       this.bean=bean;
       this.position=position;
   }

   @Override
   public final void onClick(View v) {
       adapter.onItemClick(position);
   }
   
}
