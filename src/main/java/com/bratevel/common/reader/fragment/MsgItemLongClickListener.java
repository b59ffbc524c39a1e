package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;

/**
 * 消息长按逻辑
 */
final class MsgItemLongClickListener implements View.OnLongClickListener {

	final MsgListAdapter adapter;
	final ArticleBean2 msg;
	final int position;

	MsgItemLongClickListener(MsgListAdapter msgListAdapter, ArticleBean2 msg, int position) {
		adapter = msgListAdapter;
		this.msg = msg;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Deletes by id and row position. Returning true consumes the long press, so no click
		// follows it.
		MyMsgFragment1.confirmDelete(adapter.fragment, msg.id, position);
		return true;
	}

}
