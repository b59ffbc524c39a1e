/*
 * Opens a confirmation dialog when the delete button of a HudongListItemView2 is tapped.
 * DeleteConfirmDialog later reads this listener's view and mode to start the delete.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

final class DeleteClickListener implements View.OnClickListener {
	final HudongListItemView2 view;

	/**
	 * 删除的类型
	 */
	final int mode;

	DeleteClickListener(HudongListItemView2 view) {
		this.view = view;
		// Mode is fixed at 1 and is passed on to the delete task.
		this.mode = 1;
	}

	/**
	 * 删除按钮点击处理
	 */
	@Override
	public final void onClick(View v) {
		DeleteConfirmDialog dialog = new DeleteConfirmDialog(this, this.view.context);
		dialog.showCommit(this.view.getResources().getString(R.string.tip_delete_whether), "确定", "取消", true);
	}
}
