package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

final class BuyRecordDeleteTask extends AsyncTask<Object, Void, ResultBean2> {
    BuyRecordDeleteTask(BuyRecordFragment fragment, String bookId, int position) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.position = position;
    }

    private final int position;
    private final String bookId;
    private final BuyRecordFragment fragment;

    @Override
    protected final ResultBean2 doInBackground(Object[] params) {
        return fragment.loader.deleteUserProfile(bookId);
    }

    @Override
    protected final void onPostExecute(ResultBean2 result) {
        super.onPostExecute(result);
        // The loading dialog is dismissed before the result is checked, whatever the outcome.
        fragment.dialog.dismiss();
        if (!isCancelled() && null != result) {
            // A status of 0 or a success of 0 counts as failure and shows the server message. Any
            // other result shows the success toast and removes the row at position.
            if (result.status == 0 || result.success == 0) {
                AppUtils.showToast(fragment.getActivity(), result.message);
            } else {
                AppUtils.showToast(fragment.getActivity(), "删除成功");
                fragment.adapter.removeItem(position);
            }
        }
    }
}
