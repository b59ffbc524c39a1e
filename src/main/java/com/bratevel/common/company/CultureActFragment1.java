/*
 * Shows a pull-to-refresh list of article summaries that CultureActLoadTask loads page by page.
 * onCreate reads the company id and the repository, and initView then needs both to fetch the
 * local state map, which it hands to an ActAdapter together with each bean. Every load goes
 * through loadPage, which cancels the task held in loadTask before it starts a new one, so this
 * fragment keeps at most one load at a time. A refresh asks for direction 0 with no URL, and
 * load-more asks for direction 1 with the bean's nextUrl. The colour fields, data and firstLoad
 * are package-visible, and the static helpers initColors and clearFirstLoad set them on a given
 * fragment.
 */
package com.bratevel.common.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

@SuppressLint("ValidFragment")
public class CultureActFragment1 extends BaseNewSwipeFragment implements
        XListViewListener {
    XListViewAddBanner listView;
    private ActAdapter adapter;
    ArticleSummaryBean data;
    /**
     * Raw map that DataRepository.getLocalMap returns for userKey. It goes to the adapter with
     * every bean and is fetched again after another activity returns.
     */
    private Map stateMap;
    private String userKey;
    DataRepository dbHelper;
    /**
     * True by default and cleared only by disableInitialLoad. Once cleared, a pull-to-refresh just
     * stops the spinner, and the load at the end of initView passes resetState false.
     */
    private boolean loadOnStart = true;
    int from;
    boolean firstLoad = true;
    int textColor = 0;
    int bgColor = 0;
    int hintColor = 0;
    int lineColor = 0;
    private AsyncTask loadTask;
    LayoutInflater inflater;

    /**
     * direction is 0 for the first page or a refresh and 1 for the next page. from is the URL to
     * load, or null. Because cancelLoad runs first, a second pull replaces the running task
     * instead of running beside it.
     */
    private void loadPage(int direction, boolean resetState, String from) {
        cancelLoad();
        loadTask = new CultureActLoadTask(this, direction, from, resetState);
        loadTask.execute(new Void[0]);
    }

    // Picks the list colours for the current day or night reading mode.
    static void initColors(CultureActFragment1 fragment, Context context) {
        // Night mode when isReadModel is true. hintColor is grey_light_color in both branches.
        if (AppPrefs.isReadModel(context)) {
            fragment.textColor = context.getResources().getColor(R.color.read_night_dark_color);
            fragment.lineColor = context.getResources().getColor(R.color.read_nigh_line);
            fragment.bgColor = context.getResources().getColor(R.color.read_night);
            fragment.hintColor = context.getResources().getColor(R.color.grey_light_color);
        } else {
            fragment.textColor = context.getResources().getColor(R.color.grey_dark_color);
            fragment.lineColor = context.getResources().getColor(R.color.read_day_line);
            fragment.bgColor = context.getResources().getColor(R.color.grey_dark_color);
            fragment.hintColor = context.getResources().getColor(R.color.grey_light_color);
        }
    }

    /**
     * Clears firstLoad and returns the new value, which is always false.
     */
    static boolean clearFirstLoad(CultureActFragment1 fragment) {
        fragment.firstLoad = false;
        return false;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // cancel(true) may interrupt a running task. The reference is cleared even when there
            // was no task.
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        this.inflater = inflater;
        // With a null root the layout is returned unattached, and the base class places it.
        return inflater.inflate(R.layout.culture_fragment_act, null);
    }

    public final void setData(ArticleSummaryBean bean) {
        if (bean != null) {
            data = bean;
            adapter.setData(bean, stateMap);
            // The load-more footer turns on only for a non-null, non-empty nextUrl: a null or ""
            // nextUrl turns it off. A null bean is ignored, which keeps the previous data and
            // footer state.
            listView.setPullLoadEnable(bean.nextUrl != null && bean.nextUrl.length() > 0);
        }
    }

    @Override
    public final void onRefresh(XListView lv) {
        if (loadOnStart) {
            loadPage(0, false, null);
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public final void onLoadMore(XListView lv) {
        // data is non-null here, because only setData turns the footer on, and it does so right
        // after assigning data.
        loadPage(1, false, data.nextUrl);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        listView = (XListViewAddBanner) findView(R.id.fg_xlistview);

        adapter = new ActAdapter(this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // The footer stays off until a page with a nextUrl arrives.
        listView.setPullLoadEnable(false);

        // Needs dbHelper and userKey, which onCreate sets.
        stateMap = dbHelper.getLocalMap(userKey);

        // This is the default title. When arguments exist, it is replaced by their "title" value,
        // which is null if that key is absent.
        String from = getResources().getString(R.string.title_culture_act);

        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("title");
            this.from = bundle.getInt("from");
            target = bundle.getInt("target");
        }

        applyTopBar(from);
        // Cached data is shown at once. Otherwise a first page with reset state is requested.
        if (data != null) {
            setData(data);
        } else {
            loadPage(0, true, null);
        }
        // A first-page load follows in every case. loadPage cancels first, so this one supersedes
        // any load started just above, and its resetState follows loadOnStart.
        loadPage(0, loadOnStart, null);

        AppUtils.cancelAllNotifications(activity);
    }
    /**
     * Call this before initView for it to affect the first load's resetState.
     */
    public final void disableInitialLoad() {
        loadOnStart = false;
    }

    @Override
    public final void refreshTheme() {
        View contentLayout = findView(R.id.content_layout);
        if (contentLayout != null) {
            if (AppPrefs.isReadModel(getActivity())) {
                contentLayout.setBackgroundColor(getResources().getColor(
                        R.color.read_night_bg_black));
            } else {
                contentLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
            }
        }
        ActAdapter themedAdapter = adapter;
        // The adapter's fragment is this fragment, so its colours are recomputed for the current
        // mode. The notify then redraws the rows with them.
        initColors(themedAdapter.fragment, themedAdapter.fragment.activity);
        themedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches the state map again, so rows reflect changes made in the activity that just
        // returned.
        stateMap = dbHelper.getLocalMap(userKey);
        adapter.setParams(stateMap);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userKey = AppPrefs.getCompanyEId(activity);
        dbHelper = DataRepository.getInstance(activity);
        // firstLoad starts from whether the announcement cache for this company id is missing or expired.
        firstLoad = DataRepository.isAnnouncementCacheExpired(userKey);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error("mg", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The running load is cancelled before the references are dropped. After this, any use of
        // listView, adapter, dbHelper or data sees null.
        cancelLoad();
        listView = null;
        adapter = null;
        dbHelper = null;
        data = null;
        LogUtil.error("mg", "onDetach");
    }

}
