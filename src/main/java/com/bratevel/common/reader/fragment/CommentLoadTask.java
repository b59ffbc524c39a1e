/*
 * Loads the comment list of an activity detail page for ActDetailCommentFragment, using the
 * fragment's aid and target. Mode 0 replaces the shown comments, reports their count through the
 * fragment's PositionCallback and updates paging. Mode 1 appends a further page to commentData.
 * The refresh flag and the fragment's firstLoad decide whether a mode 0 result starts one extra
 * loadMore(0, null).
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.reader.fragment.callback.PositionCallback;

/**
 * INFO 评论页数据加载任务
 */
final class CommentLoadTask extends AsyncTask {
    final ActDetailCommentFragment fragment;
    final boolean refresh;
    final String keyword;
    final int mode;

    CommentLoadTask(ActDetailCommentFragment fragment, int m, String k, boolean r) {
        this.fragment = fragment;
        this.mode = m;
        this.keyword = k;
        this.refresh = r;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The keyword is sent only in mode 1 and only when it is non-empty; otherwise null is
        // sent. For example, mode 1 with an empty keyword requests the same data as mode 0, but
        // the result is still appended.
        if (mode == 0 || TextUtils.isEmpty(keyword)) {
            return fragment.loader.getActionComments(null, fragment.aid, fragment.target);
        } else {
            return fragment.loader.getActionComments(keyword, fragment.aid, fragment.target);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArticleSummaryBean bean = (ArticleSummaryBean) result;
        super.onPostExecute(bean);
        if (isCancelled()) {
            // A cancelled run only updates paging from the result; unlike CollectMagazineLoadTask,
            // it does not stop the refresh.
            fragment.listView.setNoMoreData(bean == null ? true : TextUtils.isEmpty(bean.nextUrl));
            return;
        }
        switch (mode) {
            case 0:
                fragment.setComments(bean);
                // Only a non-refresh load stops the refresh and reports the count; for example, 20
                // comments give onPositionSelected(20).
                if (!refresh) {
                    fragment.listView.stopRefresh();
                    if (bean != null && bean.items != null) {
                        int size = bean.items.size();
                        if (fragment.iset != null) {
                            ((PositionCallback) fragment.iset).onPositionSelected(size);
                        }
                    }
                }
                fragment.listView.setNoMoreData(bean != null?TextUtils.isEmpty(bean.nextUrl) :true);
                // After the first load the comments are requested once more without duplication,
                // like the first-time refresh of the collect lists.
                if (refresh && fragment.firstLoad) {
                    fragment.loadMore(0, null);
                    fragment.firstLoad = false;
                }
                break;
            case 1:
                // Mode 1 appends to fragment.commentData.items, which must be non-null. A null page only
                // ends paging.
                if (bean != null && bean.items != null) {
                    fragment.commentData.nextUrl = bean.nextUrl;
                    fragment.commentData.items.addAll(bean.items);
                    fragment.setComments(fragment.commentData);
                    fragment.listView.setNoMoreData(bean != null?TextUtils.isEmpty(bean.nextUrl) :true);
                } else {
                    fragment.listView.setNoMoreData(true);
                }
                // loaded is reset only after a mode 1 load, whether or not a page arrived.
                fragment.loaded = false;
                break;
        }
    }
}
