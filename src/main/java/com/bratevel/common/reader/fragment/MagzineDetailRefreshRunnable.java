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
		// Uses the fragment's magId and eId as they are when this runs.
		MagzineDetailFragment1.reloadMagazine(this.fragment, this.fragment.magId, this.fragment.eId);
	}
}
