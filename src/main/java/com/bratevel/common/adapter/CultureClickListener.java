package com.bratevel.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.foshan.FoshanFragmentActivity;

final class CultureClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	CultureClickListener(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View view) {
		// Opens FoshanFragmentActivity only when the header bean's linkUrl contains "culture".
		// headerBean and linkUrl must be non-null here.
		if(adapter.headerBean.linkUrl.contains("culture")) {
			Context context = adapter.context;
			Intent intent = new Intent(context,FoshanFragmentActivity.class);
			context.startActivity(intent);
		}
	}
}
