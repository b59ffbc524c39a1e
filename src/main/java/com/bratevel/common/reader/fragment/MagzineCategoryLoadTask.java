/*
 * Loads category data for MagzineCategoryFragment1. A load with true is always followed by one
 * with false. onPreExecute shows the loading dialog only for true, and onPostExecute dismisses it
 * whenever the task was not cancelled.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.NoticeBean;

final class MagzineCategoryLoadTask extends AsyncTask<Void, Void, NoticeBean> {

	final MagzineCategoryFragment1 fragment;
	final boolean refresh;

	MagzineCategoryLoadTask(MagzineCategoryFragment1 paramMagazineCategoryFragment, boolean paramBoolean)
	{
		this.fragment = paramMagazineCategoryFragment;
		this.refresh = paramBoolean;
	}

	@Override
	protected final NoticeBean doInBackground(Void[] paramArrayOfParams)
	{
		return this.fragment.cacheManager.getCategory(this.refresh);
	}

	@Override
	protected final void onPostExecute(NoticeBean paramNoticeBean)
	{
		super.onPostExecute(paramNoticeBean);
		if (!isCancelled())
		{
			// A true-load's data is applied only when the fragment has no noticeBean yet. A
			// false-load always replaces it.
			if ((this.fragment.noticeBean == null) || (!this.refresh)){
				this.fragment.setCategoryData(paramNoticeBean);
			}
			if (this.refresh)
			{
				if (paramNoticeBean == null)
					this.fragment.loadingDialog.show();
				// Starts the follow-up load with false. That load does not show the dialog itself,
				// because onPreExecute shows it only for true.
				MagzineCategoryFragment1.loadCategories(this.fragment, false);
			}
			this.fragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		if (this.refresh)
			this.fragment.loadingDialog.show();
	}
}
