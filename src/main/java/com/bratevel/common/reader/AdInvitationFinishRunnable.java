package com.bratevel.common.reader;

final class AdInvitationFinishRunnable implements Runnable
{

	AdInvitationFinishRunnable(AdForInvitationActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// A "login" uri starts its login instead of finishing the activity.
		if(AdForInvitationActivity.readLoginUri(activity))
		{
			AdForInvitationActivity.handleLogin(activity);
		}
		else
		{
			activity.finish();
		}
	}

	private final AdForInvitationActivity activity;
}
