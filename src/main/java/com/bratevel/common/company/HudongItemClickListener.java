/*
 * Handles a click on an interaction row. An item with status -1 only shows a not-exist toast. Any
 * other item opens the detail screen, with 0 as the last argument for a liked comment and 1
 * otherwise.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class HudongItemClickListener implements View.OnClickListener {
	final HudongCommentAdapter adapter;
	final MagazineBean item;
	final CommentBean2 comment;

	HudongItemClickListener(HudongCommentAdapter adapter, MagazineBean item, CommentBean2 comment) {
		this.adapter = adapter;
		this.item = item;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		if (item.status == -1) {
			AppUtils.showToastByResId(adapter.owner.act, R.string.tip_hudong_not_exist);
		} else {
			if(comment.likeFlag == 1)
				ActivityNavigator.openHudongDetail(adapter.owner.act, item, "详情", 1, 0);
			else
				ActivityNavigator.openHudongDetail(adapter.owner.act, item, "详情", 1, 1);
		}
	}
}
