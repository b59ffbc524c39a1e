/*
 * Asks for confirmation before deleting the item. The confirm dialog reads the item and position
 * back from this listener and starts the delete only when the user confirms.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

final class DeleteClickListener2 implements View.OnClickListener {

	      final HudongListItemView item;
    final int position;

    DeleteClickListener2(HudongListItemView item, int i) {
        this.item = item;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        DeleteConfirmDialog2 dialog = new DeleteConfirmDialog2(this,item.context);
        dialog.showCommit(item.getResources().getString(R.string.tip_delete_whether), "确定", "取消", true);
    }
}
