package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Context;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.reader.fragment.ReaderFragment;

import java.util.Map;

/**
 * The single page of PushArticleReaderActivity. Its modes follow the push flag: 0 news,
 * 1 magazine article, 2 announcement. A pushed article is always read online.
 */
public final class PushReaderFragment extends ReaderFragment {

    PushReaderFragment(PushArticleReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getBookId() {

        return activity.article == null ? null : activity.article.bookId;
    }

    @Override
    public final void setScrollPosition(int position) {

        // There is one page only, so the new font size goes straight to it.
        applyReadSetting(position);
    }

    @Override
    public final DataRepository getDataProvider() {

        return activity.dataManager;
    }

    @Override
    public final Context getContext() {

        return activity.getApplicationContext();
    }

    @Override
    public final ArticleHtmlBuilder getSecondaryProvider() {

        return activity.favoriteManager;
    }

    @Override
    public final void reloadContent() {

        activity.finish();
    }

    @Override
    public final boolean hasMorePages() {

        // Comments are loaded for news and magazine articles, not for announcements.
        return PushArticleReaderActivity.isFlagNotTwo(activity);
    }

    @Override
    public final boolean isNewsMode() {

        return PushArticleReaderActivity.isFlagTwoOrZero(activity);
    }

    @Override
    public final Map getReadTimeMap() {

        return activity.extras;
    }

    @Override
    public final String getMagazineId() {

        return activity.article == null ? null : activity.article.magazineId;
    }

    @Override
    public final boolean isEncrypted() {

        return false;
    }

    @Override
    public final void onViewReady() {

        // A pushed article has no catalogue to show.
    }

    @Override
    public final Activity getHostActivity() {

        return activity;
    }

    final PushArticleReaderActivity activity;
}
