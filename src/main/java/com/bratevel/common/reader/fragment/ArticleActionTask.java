/*
 * Sends a like toggle for the reader page's current item off the UI thread and applies the answer.
 * The background call reads fragment.content and the news mode from the fragment. The UI-thread
 * result then updates content's like count and state and the read layout's like view, or shows a
 * toast.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class ArticleActionTask extends AsyncTask<Void, Void, ResultBean2> {
    final ReaderFragment fragment;

    ArticleActionTask(ReaderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final ResultBean2 doInBackground(Void... params) {
        // News mode sends type 3 with content.id, otherwise type 2 with content.articleId; 1 -
        // likeState asks for the opposite state, so a current state of 1 sends 0 and 0 sends 1.
        return fragment.getDataProvider().praiseItem(fragment.isNewsMode() ? 3 : 2, 1 - fragment.content.likeState,
                fragment.isNewsMode() ? fragment.content.id : fragment.content.articleId);
    }

    @Override
    protected final void onPostExecute(ResultBean2 result) {
        super.onPostExecute(result);
        // A detached fragment has no activity for toasts or views, so the result is dropped here.
        if (isCancelled() || fragment.getActivity() == null) {
            return;
        }
        fragment.progressHelper.dismiss();
        ResultBean2 resultBean = result;
        if (resultBean != null) {
            if (resultBean.status == 0) {
                AppUtils.showToast(fragment.getActivity(), resultBean.message);
            } else {
                // The returned state becomes the new like state. State 0 lowers the count by one;
                // any other state raises it by one.
                if (resultBean.state == 0) {
                    fragment.content.likeCount = fragment.content.likeCount - 1;
                } else {
                    fragment.content.likeCount = fragment.content.likeCount + 1;
                }
                fragment.content.likeState = resultBean.state;
                fragment.readLayout.updateLikeState(fragment.content.likeCount, fragment.content.likeState);
            }
        } else {
            // A null result means no answer could be read; a fixed tip is shown instead of a
            // server message.
            AppUtils.showToastByResId(fragment.getActivity(), R.string.tip_result_null_tip);
        }
    }

}
