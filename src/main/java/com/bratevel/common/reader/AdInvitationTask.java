/*
 * Logs a user in with two strings on a background thread, then on the main thread stores the
 * returned user and finishes the activity whether or not login worked.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;

final class AdInvitationTask extends AsyncTask
{

	AdInvitationTask(AdForInvitationActivity adforinvitationactivity, String s, String s1)
	{
		super();
		activity = adforinvitationactivity;
		title = s;
		summary = s1;
	}

	protected final Object doInBackground(Object aobj[])
	{
		return activity.adHelper.loginUser(title, summary);
	}
	
	protected final void onPostExecute(Object obj)
	{
		UserInfo userInfo = (UserInfo)obj;
		super.onPostExecute(userInfo);
		// Only a result that is not cancelled and has an account id is saved; a null result,
		// missing id or cancellation still reaches finish below.
		if (!isCancelled() && userInfo != null && userInfo.accountId != null)
		{
			AppPrefs.saveCompanyInfo(activity.getApplicationContext(), null); // the previous user's company goes
			AppPrefs.saveUserInfo(activity.getApplicationContext(), userInfo);
		}
		activity.finish();
	}

	private final AdForInvitationActivity activity;
	private final String title;
	private final String summary;
}
