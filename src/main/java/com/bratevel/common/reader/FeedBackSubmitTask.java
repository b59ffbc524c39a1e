/*
 * Submits feedback text and contact info on a background thread, then on the main thread dismisses
 * the loading helper and reacts to the returned status.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;

import com.bratevel.common.bean.CountBean;
import com.bratevel.common.util.AppUtils;

final class FeedBackSubmitTask extends AsyncTask {

	FeedBackSubmitTask(WebFeedBackNewActivity activity, String s, String s1)
	{
		super();
		this.activity = activity;
		feedbackContent = s;
		contactInfo = s1;
	}

	protected final Object doInBackground(Object aobj[])
	{
		return activity.dataManager.submitFeedback(feedbackContent, contactInfo);
	}

	protected final void onPostExecute(Object obj)
	{
		CountBean countbean;
label0:
		{
			countbean = (CountBean)obj;
			super.onPostExecute(countbean);
			// Dismissed before the checks, so the loading indicator goes away even when the task
			// was cancelled or got no result.
			activity.loadingHelper.dismiss();
			if (isCancelled())
			{
				break label0;
			}
			// A null result shows no message and leaves the screen open.
			if (countbean == null)
			{
				break label0;
			}
			// Status 1 shows a fixed toast and closes the screen. Any other status shows the server
			// message and keeps the screen open.
			if (countbean.status == 1)
			{
				AppUtils.showToast(activity, "\u63D0\u4EA4\u6210\u529F");
				activity.finish();
			} else
			{
				AppUtils.showToast(activity, countbean.message);
			}
		}
	}
	
	private final WebFeedBackNewActivity activity;
	private final String feedbackContent;
	private final String contactInfo;
}
