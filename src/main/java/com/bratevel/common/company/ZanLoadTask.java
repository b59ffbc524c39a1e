/*
 * Fetches praise users for the fragment's targetId in the background and fills the ZanAdapter on
 * the main thread. Mode 0 requests from a null cursor, reports the total to the listener with code
 * 0 and replaces the items. Other modes continue from the stored nextCursor and append. The
 * returned cursor is saved on the fragment and given to the list view.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.TopicBean;

final class ZanLoadTask extends AsyncTask {
    final CultureHudongDetailZanFragment fragment;
    final int mode;

    ZanLoadTask(CultureHudongDetailZanFragment cultureHudongDetailZanFragment, int i) {
        super();
        this.fragment = cultureHudongDetailZanFragment;
        this.mode = i;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object... objArr) {
        return this.mode == 0 ? this.fragment.dbHelper.getPraiseList(this.fragment.targetId, (String) null) : this.fragment.dbHelper.getPraiseList(this.fragment.targetId, this.fragment.nextCursor);
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        TopicBean topicBean = (TopicBean) obj;
        super.onPostExecute(topicBean);
        // Cancelled tasks, null results and a status other than 1 leave the adapter, cursor and
        // list view untouched.
        if (isCancelled() || topicBean == null || topicBean == null || topicBean.status != 1) {
            return;
        }
        // Saved on the fragment first, so the next load in a mode other than 0 continues from this
        // cursor.
        this.fragment.nextCursor = topicBean.nextCursor;
        if (this.mode == 0) {
            this.fragment.listener.refreshCount(topicBean.total, 0, null);
            this.fragment.adapter.setItems(topicBean.users);
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.adapter.appendItems(topicBean.users);
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.listView.setNextPageUrl(topicBean.nextCursor);
    }
}
