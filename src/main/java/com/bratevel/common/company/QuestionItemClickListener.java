/*
 * Opens the question page for a tapped list item. The adapter's current items are placed in the
 * shared AppState.listCache before the activity starts, the item's url travels as the "url" extra,
 * and the page enters with the bottom-in animation.
 */
package com.bratevel.common.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.CultureQuestionActivity;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

final class QuestionItemClickListener implements View.OnClickListener {

	final QuestionListAdapter adapter;
	final MagazineBean item;
	
	QuestionItemClickListener(QuestionListAdapter QuestionAdapter, MagazineBean magazinebean) {
		adapter = QuestionAdapter;
		item = magazinebean;
	}

	@Override
	public final void onClick(View view) {
		AppState.listCache = adapter.pageData.items;
		Activity activity = adapter.fragment.activity;
		String url = item.url;
		Intent intent = new Intent(activity, CultureQuestionActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
	}
}
