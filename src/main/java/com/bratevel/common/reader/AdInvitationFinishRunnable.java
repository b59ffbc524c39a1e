package com.bratevel.common.reader;

final class AdInvitationFinishRunnable implements Runnable
{

	AdInvitationFinishRunnable(AdForInvitationActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// A pending login is resumed instead of finishing the activity.
		if(activity.isLoginPending())
		{
			activity.resumeLogin();
		}
		else
		{
			activity.finish();
		}
	}

	private final AdForInvitationActivity activity;
}
