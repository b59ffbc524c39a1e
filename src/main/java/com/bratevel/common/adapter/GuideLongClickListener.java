/*
 * On a long press of a category cell, vibrates through AppUtils.vibrate2 and returns false, so the
 * long click is not reported as consumed.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.util.AppUtils;
import com.bratevel.touch.TouchMarker;

final class GuideLongClickListener implements View.OnLongClickListener {
	final GuideViewHolder holder;
	final CategoryGuideAdapter adapter;
	 GuideLongClickListener(CategoryGuideAdapter adapter,GuideViewHolder h){
		this.holder=h;
		this.adapter=adapter;
	}
	@Override
	public final boolean onLongClick(View v) {
		TouchMarker dragListener=adapter.listener;
        AppUtils.vibrate2(v.getContext());
        return false;
	}

}
