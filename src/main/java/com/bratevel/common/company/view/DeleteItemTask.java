/*
 * Deletes a whole interaction item in the background through the data repository, using the key
 * and id given at construction. On success it shows a toast and passes the magazine id to the text
 * action listener's onSelected. A null result gets a fixed toast, and any other failure shows the
 * server message.
 */
package com.bratevel.common.company.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class DeleteItemTask extends AsyncTask {

	final HudongListItemView itemView;
	  final String key;
      final int id;

    DeleteItemTask(HudongListItemView hudongListItemView, String str, int i) {
        itemView = hudongListItemView;
        key = str;
        id = i;
    }

	@Override
	protected final Object doInBackground(Object[] arg) {
        return itemView.dataRepository.deleteInteract(key, id);
    }

	@Override
	protected final void onPostExecute(Object obj) {
        ResultBean2 resultBean = (ResultBean2) obj;
        super.onPostExecute(resultBean);
        // The loading dialog is dismissed before the cancel check, so it closes even for a
        // cancelled task.
        itemView.loadingDialog.dismiss();
        if (!isCancelled() )
            if (resultBean == null)
                AppUtils.showToastByResId(itemView.context, R.string.tip_result_null_tip);
            else if ((resultBean.status == 1) && (resultBean.success == 1)) {
                AppUtils.showToastByResId(itemView.context, R.string.tip_delete_success);
                if (itemView.textActionListener != null)
		        itemView.textActionListener.onSelected(itemView.magazine.id);
            } else
                AppUtils.showToast(itemView.context, resultBean.message);
	}

}
