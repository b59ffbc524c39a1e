/*
 * Fetches a page of comments for the fragment's targetId in the background and fills the
 * fragment's comment adapter on the main thread. Mode 0 starts from no cursor, replaces the items
 * and reports the total to the listener with code 2. Any other mode continues from the fragment's
 * nextCursor and appends. In both cases the returned cursor is saved on the fragment and handed to
 * the list view as its next-page value.
 */
package com.bratevel.common.company;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.account.DataRepository;

final class CommentLoadTask extends AsyncTask {
    final CultureHudongDetailCommentFragment fragment;
    final int mode;

    CommentLoadTask(CultureHudongDetailCommentFragment fragment, int i) {
        super();
        this.fragment = fragment;
        this.mode = i;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object... objArr) {
        DataRepository dataRepository = this.fragment.dbHelper;
        Activity activity = this.fragment.act;
        String str = this.fragment.targetId;
        // A null cursor asks for the first page; other modes continue from the cursor stored by
        // the previous load.
        String str2 = this.mode == 0 ? null : this.fragment.nextCursor;
        int i = this.fragment.page;
        return dataRepository.getCommentList(str, str2, 3, i);
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        ContentBean contentBean = (ContentBean) obj;
        super.onPostExecute(contentBean);
        // Cancelled tasks, null results and a status other than 1 are dropped without touching the
        // adapter, cursor or list view.
        if (isCancelled() || contentBean == null || contentBean == null || contentBean.status != 1) {
            return;
        }
        // The cursor is saved on the fragment first, and a later load in a mode other than 0 reads
        // it from there.
        this.fragment.nextCursor = contentBean.nextCursor;
        if (this.mode == 0) {
            this.fragment.adapter.setItems(contentBean.comments);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.listener.refreshCount(contentBean.total, 2, contentBean);
        } else {
            this.fragment.adapter.appendItems(contentBean.comments);
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.listView.setNextPageUrl(contentBean.nextCursor);
    }
}
