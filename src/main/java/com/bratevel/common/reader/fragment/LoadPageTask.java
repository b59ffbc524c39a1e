/*
 * Loads one reader page in the background and turns it into a ConfigBean. Encrypted content comes
 * from the offline store and is rendered with buildHtml. Other content is fetched by url, page
 * number and name, and a status other than 1 becomes a ConfigBean that carries only status and
 * message. On the main thread an error tip may consume the result; otherwise ids are copied into
 * fragment.content and onContentLoaded runs.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ConfigBean;
import com.bratevel.common.popup.ErrorTipDialog;

/**
 * 阅读页加载task
 */
final class LoadPageTask extends AsyncTask{

	final ReaderFragment fragment;

	final String url;

	final int pageNo;

	final String pageName;

	LoadPageTask(ReaderFragment readerFragment, String url, int page, String name) {
		fragment = readerFragment;
		this.url = url;
		this.pageNo = page;
		this.pageName = name;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		ConfigBean result = null;
		if (fragment.isEncrypted()) {
            // 加密模式
            ArticleDetailBean detail = fragment.getDataProvider().getOfflineArticle(fragment.getMagazineId(), url);
            // Returns null when cancelled or when nothing was found; onPostExecute then skips the
            // error tip and passes null to onContentLoaded.
            if (isCancelled() || detail == null) {
                return result;
            }
            // Stamped onto the detail before buildHtml, so both the rendered page and
            // result.detail carry the fragment's magazine id.
            detail.magazineId = fragment.getMagazineId();
            result = fragment.getSecondaryProvider().buildHtml(detail);
            if (result != null) {
                // Successful renders get status 1, the same value the status checks below treat as
                // success.
                result.status = 1;
                result.detail = detail;
            }
        } else {
            // 非加密模式
            ArticleDetailBean detail = fragment.getDataProvider().getArticleDetail(url, pageNo, pageName);

            if (isCancelled() || detail == null) {
                return result;
            }
            if (fragment.isNewsMode()) {
                // 新闻模式，根据状态判断
                if (detail.status != 1) {
                    result = new ConfigBean();
                    result.status = detail.status;
                    result.message = detail.message;
                } else {
                    // A news article with no further pages is rendered with images; when more
                    // pages follow, the plain builder is used.
                    if (!fragment.hasMorePages()) {
                        result = fragment.getSecondaryProvider().buildHtmlWithImages(detail);
                    } else {
                        result = fragment.getSecondaryProvider().buildHtmlPlain(detail);
                    }
                    if (result != null) {
                        result.status = 1;
                        result.detail = detail;
                    }
                }
            } else {
                if (detail.status != 1) {
                    result = new ConfigBean();
                    result.status = detail.status;
                    result.message = detail.message;
                } else {
                    result = fragment.getSecondaryProvider().buildHtmlWithIds(detail);
                    if (result != null) {
                        result.status = 1;
                        result.detail = detail;
                    }
                }
            }
        }
        return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		ConfigBean config = (ConfigBean) result;
		super.onPostExecute(config);
		// showErrorTip decides from the status and message; a true return ends here, so no content
		// is shown.
		if (isCancelled() || (config != null && new ErrorTipDialog(fragment.getActivity()).showErrorTip(config.message, config.status))) {
            return;
        }

        ArticleBean2 article = fragment.content;
        // Ids are copied even when readLayout turns out null below, so fragment.content stays
        // current after the view is gone.
        if ((config != null) && (config.detail != null)) {
            article.bookId = config.detail.bookId;
            article.type = config.detail.type;
            article.mode = config.detail.mode;
        }
        if (fragment.readLayout == null) {
            return;
        }
        fragment.onContentLoaded(config);
	}

}
