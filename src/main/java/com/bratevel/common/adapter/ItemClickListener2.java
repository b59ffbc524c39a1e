package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;

final class ItemClickListener2 implements View.OnClickListener {
	final InfoListAdapter2 adapter;
	final ArticleBean2 item;
	final int position;
	

	ItemClickListener2(InfoListAdapter2 dlsListAdapter,ArticleBean2 itemData,int pos) {
		adapter = dlsListAdapter;
		item = itemData;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// type 3 opens a topic, 1 an article, 4 a link, 5 an attachment, 7 a media item. Type
		// 6 and any other value do nothing.
		if (item.type == 3) {
			adapter.openTopic(item);
		} else if (item.type == 1) {
			adapter.openArticle(item);
		} else if (item.type == 4) {
			adapter.openLink(item);
		} else if (item.type == 5) {
			adapter.openAttachment(item);
		} else if (item.type == 6) {
			// 类型 6 不做处理
		} else if (item.type == 7) {
			adapter.openMedia(item);

		}
	}
}
