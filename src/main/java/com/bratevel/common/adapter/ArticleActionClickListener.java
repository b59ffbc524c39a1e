/*
 * Click listener for one ArticleBean2 row of InfoListAdapter that picks the adapter method by
 * item.type. Types 8 and 9 call openArticleAt with 2 and 1, and types 3, 1, 4, 5, 7 and 10 call
 * the detail, in-list, link, external-link, channel and topic openers. Type 6 and any other value
 * do nothing.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;

final class ArticleActionClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	final ArticleBean2 item;
	final int position;

	ArticleActionClickListener(InfoListAdapter adapter, ArticleBean2 item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (item.type == 8) {
			adapter.openArticleAt(item, 2);
		} else if (item.type == 9) {
			adapter.openArticleAt(item, 1);
		} else if (item.type == 3) {
			adapter.openDetailPage(item);
		} else if (item.type == 1) {
			adapter.openInList(item);
		} else if (item.type == 4) {
			adapter.openLink(item);
		} else if (item.type == 5) {
			adapter.openExternalLink(item);
		} else if (item.type == 6) {
			// 类型 6 不处理
		} else if (item.type == 7) {
			adapter.openChannelItem(item);
		} else if (item.type == 10) {
			adapter.openTopicItem(item);
		}
	}
}
