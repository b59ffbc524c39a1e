/*
 * Opens the detail of the message at the captured row position through the message fragment's
 * openMsgDetail.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * 消息点击逻辑
 */
final class MsgItemClickListener implements View.OnClickListener {

	final MsgListAdapter adapter;
	final int position;

	MsgItemClickListener(MsgListAdapter msgListAdapter, int position) {
		adapter = msgListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.openMsgDetail(position);
	}

}
