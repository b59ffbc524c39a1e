/*
 * Opens the content behind a HudongListItemView2 entry, picking the target screen by the entry's
 * magazine type. Type 4 opens a magazine, and types 5 and 6 open an article reader. Any other type
 * does nothing.
 */
package com.bratevel.common.company.view;

import android.content.Intent;
import android.view.View;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.reader.PushArticleReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;

final class ItemOpenClickListener implements View.OnClickListener {
	final MagazineInfo article;

	final HudongListItemView2 view;

	ItemOpenClickListener(HudongListItemView2 view, MagazineInfo article) {
		this.view = view;
		this.article = article;
	}

	/**
	 * 点击打开文章,杂志
	 */
	@Override
	public final void onClick(View v) {
		Intent intent;
		// The type is read from the view's current magazine, while the ids come from the article
		// given at construction.
		if (this.view.magazine.type == 4) {
			intent = new Intent(this.view.context, SecondNewFragmentActivity.class);
			// NEW_TASK lets a context that is not an Activity start the screen. CLEAR_TOP closes
			// any activities above an existing instance of the screen in its task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("id", article.magazineId);
			intent.putExtra("tag", 11);
			this.view.context.startActivity(intent);
		} else if (this.view.magazine.type == 5) {
			// Types 5 and 6 open the same reader with the article id and differ only in flag,
			// which is 1 for type 5 and 0 for type 6.
			intent = new Intent(this.view.context, PushArticleReaderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("aid", article.articleId);
			intent.putExtra("flag", 1);
			this.view.context.startActivity(intent);
		} else if (this.view.magazine.type == 6) {
			intent = new Intent(this.view.context, PushArticleReaderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("aid", article.articleId);
			intent.putExtra("flag", 0);
			this.view.context.startActivity(intent);
		}
	}
}
