/*
 * Opens a reader screen for one article when clicked. The screen and its extras depend on the
 * owning item view's magazine type, while the ids come from the article passed in. Types 4 and 7
 * go to one screen and types 5 and 6 to another; any other type makes the click do nothing.
 */
package com.bratevel.common.company.view;

import android.content.Intent;
import android.view.View;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.reader.PushArticleReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;

final class ArticleOpenClickListener implements View.OnClickListener {

	 final HudongListItemView itemView;
	 final MagazineInfo article;
	
	ArticleOpenClickListener(HudongListItemView hudongListItemView, MagazineInfo info) {
        itemView = hudongListItemView;
        article = info;
    }

	@Override
	public final void onClick(View view) {
		//按类型打开杂志或文章阅读页
        if (itemView.magazine.type == 4 || itemView.magazine.type == 7) {
        	// Types 4 and 7 share this screen. Type 4 sends the article's magazineId with isMag
        	// true, type 7 sends its resourceId with isMag false, and tag is 11 for both.
        	Intent it = new Intent(itemView.context, SecondNewFragmentActivity.class);
        	// NEW_TASK lets startActivity run from the item view's context even when that context
        	// is not an activity; CLEAR_TOP reuses an instance already in the task.
        	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	it.putExtra("id", itemView.magazine.type == 4 ? article.magazineId : article.resourceId);
            it.putExtra("tag", 11);
            it.putExtra("isMag", itemView.magazine.type == 4 ? true : false);
            itemView.context.startActivity(it);
        } else if (itemView.magazine.type == 6) {
        	// Types 6 and 5 differ only in the flag extra, which is 0 for type 6 and 1 for type 5;
        	// both send the article id as aid.
        	Intent pushIntent = new Intent(itemView.context, PushArticleReaderActivity.class);
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pushIntent.putExtra("aid", article.articleId);
            pushIntent.putExtra("flag", 0);
            itemView.context.startActivity(pushIntent);
        } else if (itemView.magazine.type == 5) {
            Intent pushIntent = new Intent(itemView.context, PushArticleReaderActivity.class);
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pushIntent.putExtra("aid", article.articleId);
            pushIntent.putExtra("flag", 1);
            itemView.context.startActivity(pushIntent);
        }
	}
}
