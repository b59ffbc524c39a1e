/*
 * Loads one article for PushArticleReaderActivity as an AsyncTask. doInBackground fetches the
 * detail through dataManager and turns it into a ConfigBean with one of favoriteManager's HTML
 * builders. onPostExecute either shows failure text and finishes the activity, or fills
 * activity.article and drives readerFragment through setContentBean, updateReadLayout, prepareRead
 * and onContentLoaded in that order.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ConfigBean;

final class LoadArticleTask extends AsyncTask {
	/**
	 * articleIndex is stored in flag and articleId in title; both are passed on to
	 * getArticleDetail and prepareRead.
	 */
	LoadArticleTask(PushArticleReaderActivity activity, String sourceId, int articleIndex, String articleId) {
		super();
		this.activity = activity;
		this.sourceId = sourceId;
		this.flag = articleIndex;
		this.title = articleId;

	}



	@Override
	protected final void onPostExecute(Object obj) {
		ConfigBean result = (ConfigBean) obj;
		super.onPostExecute(result);
		// Dismissed before either branch, so it closes on success and on failure alike.
		activity.statHelper.dismiss();
		if (!isCancelled()) {
			// Fails on a null result, a status other than 1, or a missing detail; for example,
			// status 0 with a server message shows that message.
			if (result == null || result.status != 1 || result.detail == null) {
				String s = "加载数据失败";
				// When the result is non-null, its message replaces the default text.
				if (result != null) {
					String s2 = result.message;
					s = s2;
				}
				com.bratevel.common.util.AppUtils.showToast(
						activity.getApplicationContext(), s);
				activity.finish();
			} else {
				activity.article = PushArticleReaderActivity.toArticleBean(result.detail);
				// The reader likes and comments on id (news) or articleId (magazine articles).
				activity.article.articleId = result.detail.articleId;

				activity.readerFragment.setContentBean(activity.article);
				activity.readerFragment.updateReadLayout();
				activity.readerFragment.prepareRead(
						title, sourceId, flag);
				activity.readerFragment.onContentLoaded(result);
			}
		}
	}

	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		final String title2 = title, sourceId2 = sourceId;
		int flag2 = flag;

		ArticleDetailBean articleDetailBean = activity.dataManager.getArticleDetail(sourceId2, flag2, title2);
		ConfigBean result2 = null;
		// A null detail or a cancelled task leaves the result null, which onPostExecute treats as
		// a failure.
		if (!isCancelled() && articleDetailBean != null) {
			// News and announcements (flag 0 or 2) are built with buildHtmlWithImages, magazine
			// articles with buildHtmlWithIds as in LoadPageTask. A status other than 1 passes
			// status and message on in a new ConfigBean.
			if (PushArticleReaderActivity.isFlagTwoOrZero(activity)) {
				if (articleDetailBean.status != 1) {
					result2 = new ConfigBean();
					ConfigBean result3 = result2;
					int i = articleDetailBean.status;
					result3.status = i;
					result3.message = articleDetailBean.message;
				} else {
					result2 = activity.favoriteManager.buildHtmlWithImages(articleDetailBean);
					// A null from the builder stays null, so a detail with status 1 still ends in
					// the failure toast.
					if (result2 != null) {
						ConfigBean result3 = result2;
						result3.status = 1;
						result3.detail = articleDetailBean;
					}
				}
			} else if (articleDetailBean.status != 1) {
				result2 = new ConfigBean();
				ConfigBean result3 = result2;
				int i = articleDetailBean.status;
				result3.status = i;
				result3.message = articleDetailBean.message;
			} else {
				result2 = activity.favoriteManager.buildHtmlWithIds(articleDetailBean);
				if (result2 != null) {
					ConfigBean result3 = result2;
					result3.status = 1;
					result3.detail = articleDetailBean;
				}
			}
		}
		return result2;
	}
	
	final String title;
	final String sourceId;
	final int flag;
	final PushArticleReaderActivity activity;
	
}
