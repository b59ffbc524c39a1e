/*
 * Deletes an interaction by keyword for the fragment's target on a background thread, then hides
 * the loading popup and reports the outcome in a toast.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class HudongDeleteTask extends AsyncTask {

	final HudongDetailFragment fragment;
	final String keyword;

	HudongDeleteTask(HudongDetailFragment hudongdetailfragment, String s) {
		fragment = hudongdetailfragment;
		keyword = s;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return fragment.lManager.deleteInteract(keyword, fragment.target);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ResultBean2 resultbean2 = (ResultBean2) obj;
		super.onPostExecute(resultbean2);
		// The popup is dismissed before the cancel check, so it closes on every result that
		// reaches this method.
		fragment.loadPw.dismiss();
		if (!isCancelled())
			if (resultbean2 == null) {
				AppUtils.showToastByResId(fragment.act,
						R.string.tip_result_null_tip);
			} else if (resultbean2.status == 1 && resultbean2.deleteStatus == 1) {
				// Success needs both status and deleteStatus to be 1; any other non-null result
				// shows the server's message text.
				AppUtils.showToastByResId(fragment.act,
						R.string.tip_delete_success);
			} else {
				AppUtils.showToast(fragment.act,
						resultbean2.message);
			}
	}
}
