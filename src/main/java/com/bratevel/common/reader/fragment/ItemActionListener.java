/*
 * Reader callbacks for reloading the current article and submitting text input.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.newtoreader.view.ItemActionCallback;

final class ItemActionListener implements ItemActionCallback {
    final ReaderFragment fragment;

    ItemActionListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Without an article id there is nothing to reload, so the refresh is ignored.
        if (fragment.articleId != null) {
            // The running load is cancelled before a new one starts with the same source, article
            // and page.
            fragment.cancelLoadTask();
            fragment.startLoad(fragment.sourceId, fragment.articleId, fragment.pageIndex);
        }
    }

    @Override
    public final void onInput(String inputText) {
        // There is no null check here; the article id is passed as it is.
        String str = fragment.articleId;
        ReaderFragment.requestContent(fragment, str, inputText);
    }

}
