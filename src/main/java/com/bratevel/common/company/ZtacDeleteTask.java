/*
 * Deletes one message by key for the fragment's target in the background, then hides the
 * fragment's progress helper and reports the result in a toast.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class ZtacDeleteTask extends AsyncTask {

	final CultureZTACFragment fragment;
	final String key;
	final int position;

	ZtacDeleteTask(CultureZTACFragment culturezacfragment, String s, int i) {
		fragment = culturezacfragment;
		key = s;
		position = i;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return fragment.dataHelper.deleteInteract(key,
				fragment.target);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ResultBean2 resultbean2 = (ResultBean2) obj;
		super.onPostExecute(resultbean2);
		fragment.helper.dismiss();
		if (!isCancelled())
			if (resultbean2 == null) {
				AppUtils.showToastByResId(fragment.act,
						R.string.tip_result_null_tip);
			} else if (resultbean2.status == 1 && resultbean2.acDeleteStatus == 1) {
				// Success needs status and acDeleteStatus both to be 1; only then is the row
				// removed from the adapter's items and the list redrawn.
				AppUtils.showToastByResId(fragment.act,
						R.string.tip_delete_success);
				// position is a list index fixed when the task was built, so items added or
				// removed before the result arrives shift which row it names; an int argument
				// removes by index, not by object.
				fragment.adapter.items.remove(position);
				LogUtil.error("any", "postion..." + position);
				fragment.adapter.notifyDataSetChanged();
			} else {
				AppUtils.showToast(fragment.act,
						resultbean2.message);
			}
	}
}
