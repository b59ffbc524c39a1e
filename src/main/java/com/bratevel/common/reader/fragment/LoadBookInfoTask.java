/*
 * Loads article content for the reader in the background through DataRepository.getCommentList. On
 * the main thread it hands the ContentBean to ReaderFragment.onArticleDetailLoaded.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ContentBean;

/**
 * 阅读页加载task
 */
final class LoadBookInfoTask extends AsyncTask{

	final ReaderFragment fragment;

	final String bookId;

	final String extra;

	LoadBookInfoTask(ReaderFragment readerFragment, String bookId, String extra) {
		fragment = readerFragment;
		this.bookId = bookId;
		this.extra = extra;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		DataRepository repo = fragment.getDataProvider();
		fragment.getContext();
		boolean isNews = fragment.isNewsMode();
		// The third argument is 2 in news mode and 1 otherwise; the last is always 0.
		ContentBean result = repo.getCommentList(bookId, extra, (isNews ? 2 : 1), 0);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		ContentBean info = (ContentBean) result;
		super.onPostExecute(info);
		if (isCancelled()) {
            return;
        }
		
		// The flag passed on is true only when extra is non-empty; for example, a null or empty
		// extra gives false.
		ReaderFragment.onArticleDetailLoaded(fragment, info, !TextUtils.isEmpty(extra));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
