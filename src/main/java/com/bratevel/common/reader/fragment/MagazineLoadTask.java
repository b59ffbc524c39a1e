package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Loads MagazineFragment1's magazine list. A refresh also shows the full loading view, and a
 * non-refresh load shows the list's refreshing header.
 */
final class MagazineLoadTask extends AsyncTask<Void, Void, IssueInfo> {
	final MagazineFragment1 fragment;
	final boolean refresh;

	MagazineLoadTask(MagazineFragment1 paramMagazineListFragment, boolean paramBoolean)
	{
		this.fragment = paramMagazineListFragment;
		this.refresh = paramBoolean;
	}

	@Override
	protected final IssueInfo doInBackground(Void[] paramArrayOfParams)
	{
		return this.fragment.repository.getReadingRoom(this.refresh, this.fragment.categoryNames);
	}

	@Override
	protected final void onPostExecute(IssueInfo paramIssueInfo)
	{
		super.onPostExecute(paramIssueInfo);
		// The loading view is hidden even when the task was cancelled.
		this.fragment.loadingDialog.dismiss();
		if (!isCancelled())
		{
			if (!this.refresh){
				fragment.bannerListView.stopRefresh();
				if (!AppUtils.isNetworkConnected(fragment.act))
					AppUtils.showToastByResId(fragment.act, R.string.tip_no_net);
			}

			LogUtil.error("msg", "onPostExecute..." + this.refresh);
			this.fragment.updateList(paramIssueInfo, this.refresh);
			// After a failed network load, the repository switches to or from the backup host.
			if (paramIssueInfo == null && !this.refresh) {
				fragment.repository.clearServerCache();
			}
			// A cache load always ends with refreshList, preceded by markNeedsRefresh when the
			// result is null.
			if (this.refresh){
				if(paramIssueInfo == null)
					MagazineFragment1.markNeedsRefresh(fragment);
				fragment.refreshList();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		this.fragment.bannerListView.startRefresh();
		if (this.refresh)
			this.fragment.loadingDialog.show();
	}
}
