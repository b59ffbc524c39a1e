/*
 * Click listener for one ArticleBean2 that passes the adapter's context and that item to
 * ShareHelper.share.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.util.ShareHelper;

final class OpenArticleClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	final ArticleBean2 item;
	
	OpenArticleClickListener(InfoListAdapter adapter, ArticleBean2 item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		ShareHelper.share(adapter.context, item);
	}
}
