/*
 * Deletes one comment in the background through the item view's data repository. On success it
 * removes the matching comment from the in-memory magazine and calls onCancel on the text action
 * listener. A null result or an unsuccessful status shows a toast instead.
 */
package com.bratevel.common.company.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class DeleteCommentTask extends AsyncTask {

	  final HudongListItemView itemView;
	  final String name;
      final int type;

    DeleteCommentTask(HudongListItemView hudongListItemView, String str) {
        itemView = hudongListItemView;
        name = str;
        // Every comment delete is sent with type 1.
        type = 1;
    }

	@Override
	protected final Object doInBackground(Object[] arg) {
        return itemView.dataRepository.deleteCommentInteract(name, type);
    }

	@Override
	protected final void onPostExecute(Object obj) {
        ResultBean2 resultBean = (ResultBean2) obj;
        super.onPostExecute(resultBean);
        // The loading dialog is dismissed before the cancel check, so it closes even when the task
        // was cancelled.
        itemView.loadingDialog.dismiss();
        if (!isCancelled())
            if (resultBean == null)
                AppUtils.showToastByResId(itemView.context, R.string.tip_result_null_tip);
            else if ((resultBean.status == 1) && (resultBean.success == 1)) {
                AppUtils.showToastByResId(itemView.context, R.string.tip_delete_success);
                // Only the first comment whose id equals name is removed. The break right after
                // remove stops the for-each from iterating a changed list, which would throw
                // ConcurrentModificationException.
                for (CommentBean2 comment : itemView.magazine.comments) {
                    if (comment.commentId.equals(name)) {
                        itemView.magazine.comments.remove(comment);
                        break;
                    }
                }
                if (itemView.textActionListener != null)
                    itemView.textActionListener.onCancel();
            } else
                AppUtils.showToast(itemView.context, resultBean.message);
	}


}
