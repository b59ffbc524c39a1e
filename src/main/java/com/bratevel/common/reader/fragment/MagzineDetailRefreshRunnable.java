package com.bratevel.common.reader.fragment;

final class MagzineDetailRefreshRunnable implements Runnable{
	final MagzineDetailFragment1 fragment;

	MagzineDetailRefreshRunnable(MagzineDetailFragment1 paramMagazineIssuenFragment)
	{
		this.fragment = paramMagazineIssuenFragment;
	}

	@Override
	public final void run()
	{
		// Uses the fragment's issueId and magId as they are when this runs.
		this.fragment.refreshLoad(this.fragment.issueId,this.fragment.magId);
	}
}
