/*
 * Runnable that reloads the article list from fragment.url, with load-more off and retry on empty
 * turned on.
 */
package com.bratevel.common.reader.fragment;

final class MoreArticleRefreshRunnable implements Runnable {
	private final MoreArticleFragment1_w fragment;

	MoreArticleRefreshRunnable(MoreArticleFragment1_w fragment1) {
		this.fragment = fragment1;
	}

	@Override
	public final void run() {
		MoreArticleFragment1_w.loadArticles(fragment, false, true, fragment.url, fragment.cid);
	}
}
