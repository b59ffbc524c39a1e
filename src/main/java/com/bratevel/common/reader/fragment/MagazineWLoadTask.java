package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Loads MagazineFragment1_w's list through getReadingRoomNew. A refresh also shows the full loading
 * view.
 */
final class MagazineWLoadTask extends AsyncTask<Void, Void, IssueInfo> {
	final MagazineFragment1_w fragment;
	final boolean refresh;

	MagazineWLoadTask(MagazineFragment1_w paramMagazineListFragment, boolean paramBoolean)
	{
		this.fragment = paramMagazineListFragment;
		this.refresh = paramBoolean;
	}

	@Override
	protected final IssueInfo doInBackground(Void[] paramArrayOfParams)
	{
		return this.fragment.cacheManager.getReadingRoomNew(this.refresh, this.fragment.categoryNames);
	}

	@Override
	protected final void onPostExecute(IssueInfo paramIssueInfo)
	{
		super.onPostExecute(paramIssueInfo);
		// The loading view is hidden even when the task was cancelled.
		this.fragment.sharedPrefs.dismiss();
		if (!isCancelled())
		{
			if (!this.refresh){
				fragment.listView.stopRefresh();
				if (!AppUtils.isNetworkConnected(fragment.act))
					AppUtils.showToastByResId(fragment.act, R.string.tip_no_net);
			}

			LogUtil.error("msg", "onPostExecute..." + this.refresh);
			this.fragment.onDataLoaded(paramIssueInfo, this.refresh);
			// After a failed network load, the repository switches to or from the backup host.
			if (paramIssueInfo == null && !this.refresh) {
				fragment.cacheManager.clearServerCache();
			}
			// A cache load always ends with refreshIfNeeded, preceded by markNeedRefresh when the
			// result is null.
			if (this.refresh){
				if(paramIssueInfo == null)
					MagazineFragment1_w.markNeedRefresh(fragment);
				fragment.refreshIfNeeded();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		this.fragment.listView.startRefresh();
		if (this.refresh)
			this.fragment.sharedPrefs.show();
	}
}
