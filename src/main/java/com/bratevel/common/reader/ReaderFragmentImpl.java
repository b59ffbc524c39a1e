/*
 * Adapts NewReaderActivity to the hooks ReaderFragment needs. Each override forwards to one
 * activity field or method, so the fragment reads book and magazine ids, data sources and read
 * times from the activity. Some mappings differ from the hook name, as noted below.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Context;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.reader.fragment.ReaderFragment;

import java.util.Map;

public final class ReaderFragmentImpl extends ReaderFragment {

    ReaderFragmentImpl(NewReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getBookId() {

        return activity.brandId;
    }

    @Override
    public final void setScrollPosition(int position) {

        activity.pagerAdapter.applyReadSetting(position);
    }

    @Override
    public final DataRepository getDataProvider() {

        return activity.cache;
    }

    /**
     * Returns the application context, not the activity; getHostActivity returns the activity
     * itself.
     */
    @Override
    public final Context getContext() {

        return activity.getApplicationContext();
    }

    @Override
    public final ArticleHtmlBuilder getSecondaryProvider() {

        return activity.dataLoader;
    }

    /**
     * Finishes the activity instead of reloading in place.
     */
    @Override
    public final void reloadContent() {

        activity.finish();
    }

    /**
     * Answers with isCollectMode, while isNewsMode uses isCacheMode and isEncrypted uses
     * isShelfMode.
     */
    @Override
    public final boolean hasMorePages() {

        return activity.isCollectMode();
    }

    @Override
    public final boolean isNewsMode() {

        return activity.isCacheMode();
    }

    /**
     * Returns the activity's changedItems map itself rather than a copy.
     */
    @Override
    public final Map getReadTimeMap() {

        return activity.changedItems;
    }

    @Override
    public final String getMagazineId() {

        return activity.magId;
    }

    @Override
    public final boolean isEncrypted() {

        return activity.isShelfMode();
    }

    @Override
    public final void onViewReady() {

        activity.showMenu();
    }

    @Override
    public final Activity getHostActivity() {

        return activity;
    }

    final NewReaderActivity activity;
}
