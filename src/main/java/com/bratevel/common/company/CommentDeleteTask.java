/*
 * Deletes one comment through the fragment's dbHelper in the background, then, on the main thread,
 * dismisses the fragment's loading dialog, shows a toast for the outcome and removes the comment
 * from the adapter's list. Success requires both status and subStatus to be 1. After removal the
 * listener receives the new item count with the code 2.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Iterator;
import java.util.List;

final class CommentDeleteTask extends AsyncTask {
    final CultureHudongDetailCommentFragment fragment;
    final String commentId;
    /**
     * Fixed value 1 passed as the second argument of deleteCommentInteract.
     */
    final int type = 1;

    CommentDeleteTask(CultureHudongDetailCommentFragment fragment, String str) {
        super();
        this.fragment = fragment;
        this.commentId = str;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object... objArr) {
        return this.fragment.dbHelper.deleteCommentInteract(this.commentId, this.type);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        ResultBean2 resultBean2 = (ResultBean2) obj;
        super.onPostExecute(resultBean2);
        // The dialog is dismissed before the cancel check, so it closes for a cancelled task as
        // well.
        this.fragment.loadingDialog.dismiss();
        if (isCancelled()) {
            return;
        }
        // A null result shows the generic null-result toast; a non-success status shows the
        // message text from the result.
        if (resultBean2 == null) {
            AppUtils.showToastByResId(this.fragment.act, R.string.tip_result_null_tip);
        } else if (resultBean2.status == 1 && resultBean2.subStatus == 1) {
            AppUtils.showToastByResId(this.fragment.act, R.string.tip_delete_success);
            // Remove the deleted comment from the list and update the count
            List items = this.fragment.adapter.getItems();
            // Scans for the first item whose commentId equals the deleted id; if none matches, the
            // method returns without notifying the adapter or updating the count.
            Iterator iterator = items.iterator();
            CommentBean2 commentBean2;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                commentBean2 = (CommentBean2) iterator.next();
            } while (!commentBean2.commentId.equals(this.commentId));
            // Removal happens after the iterator loop has ended, so the list is not changed during
            // iteration; only the first match is removed.
            items.remove(commentBean2);
            this.fragment.adapter.notifyDataSetChanged();
            // The reported count is the remaining list size, e.g. 5 items before the delete gives
            // 4.
            this.fragment.listener.refreshCount(items.size(), 2, null);
        } else {
            AppUtils.showToast(this.fragment.act, resultBean2.message);
        }
    }
}
