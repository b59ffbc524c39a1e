/*
 * Shows a header with an intro text above a list that DevelopeLoadTask loads through a single
 * cancellable loadTask. initView builds the header, the empty view, the adapter and an empty
 * groupedItems list, then starts a refresh and the first load. groupByYear splits a bean's
 * MagazineBean items into per-year runs in groupedItems, and markLoaded and clearFirstLoad set
 * flags from outside the instance. setData puts the intro in the header, passes the bean to the
 * adapter and shows the empty view only after a load that left no rows. Pull-to-refresh starts a
 * first-page load. Both initView and setData turn pull-load off.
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
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.company.view.CultureDevelopeHeaderView;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CultureDevelopeFragment1 extends BaseNewSwipeFragment implements
        XListViewListener {

    XListViewAddBanner listView;

    private DevelopeListAdapter adapter;
    ArticleSummaryBean data;
    /**
     * headerContainer is inflated in getView, and headerView is found inside it in initView.
     */
    private CultureDevelopeHeaderView headerView;
    private View headerContainer;
    /**
     * A list of lists, one per run of items with the same year. It is created in initView and
     * filled by groupByYear.
     */
    List groupedItems;
    DataRepository dbHelper;
    private String userKey;
    boolean firstLoad = true;
    private String title;

    /**
     * Set by markLoaded. The empty view can appear only once this is true.
     */
    boolean hasLoaded = false;
    private AsyncTask loadTask;
    int textColor = 0;
    int bgColor = 0;
    int hintColor = 0;
    int lineColor = 0;
    private MyNormalTextView emptyView;

    private void loadPage(int direction, boolean resetState, String from) {
        cancelLoad();
        loadTask = new DevelopeLoadTask(this, direction, from, resetState);
        loadTask.execute(new Void[0]);
    }

    // Picks the list colours for the current day or night reading mode.
    static void initColors(CultureDevelopeFragment1 fragment, Context context) {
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

    // Splits the items into one list per year, in the order they arrive.
    static void groupByYear(CultureDevelopeFragment1 fragment, ArticleSummaryBean bean) {
        // A null bean or null items changes nothing. Otherwise the old groups are cleared, and a
        // new group starts each time an item's year differs from the previous one. Equal years
        // that are not adjacent therefore form separate groups. Example: times in 2015, 2015 and
        // 2014 for a, b and c give [[a,b],[c]]. a starts group g1, b joins it, c's different year
        // pushes g1 and starts g2, and g2 is pushed because c is last. An empty item list adds
        // nothing.
        if (bean != null && bean.items != null) {
            if (fragment.groupedItems != null) {
                fragment.groupedItems.clear();
            }
            List group = null;
            int currentYear = 0;
            for (int index = 0; index < bean.items.size(); index++) {
                MagazineBean item = (MagazineBean) bean.items.get(index);
                // publishTime (the raw date) must match this pattern, e.g. "2015-03-02 10:00:00".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Date.getYear counts from 1900, so 2015 gives 115. Because currentYear starts
                    // at 0, the first parsed item always opens a group.
                    int year = format.parse(item.publishTime).getYear();
                    if (currentYear != year) {
                        if (group != null) {
                            fragment.groupedItems.add(group);
                        }
                        group = new ArrayList();
                        currentYear = year;
                    }
                    group.add(item);
                    // The last group is added only when the final index is reached, so no group is
                    // lost at the end.
                    if (index == bean.items.size() - 1) {
                        fragment.groupedItems.add(group);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // When the final item fails to parse, the open group is still flushed. An item
                    // that fails to parse is skipped without joining any group.
                    if (index == bean.items.size() - 1 && group != null) {
                        fragment.groupedItems.add(group);
                    }
                }
            }
        }
    }

    static boolean clearFirstLoad(CultureDevelopeFragment1 fragment) {
        fragment.firstLoad = false;
        return false;
    }

    /**
     * Sets hasLoaded and returns the new value, which is always true.
     */
    static boolean markLoaded(CultureDevelopeFragment1 fragment) {
        fragment.hasLoaded = true;
        return true;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        // The header is inflated apart from the main layout because initView attaches it to the
        // list with addHeaderView.
        headerContainer = inflater.inflate(
                R.layout.culture_develope_head_view, null);
        return inflater.inflate(R.layout.culture_fragment_develope, null);
    }

    public final void setData(ArticleSummaryBean bean) {
        if (bean != null) {
            data = bean;
            // The header's intro is set before the adapter receives the bean. Pull-load stays off
            // whatever nextUrl holds.
            headerView.setIntro(data.intro);
            adapter.setData(bean);
            listView.setPullLoadEnable(false);
        }
        // The empty view is shown only after a load has finished and the adapter has no rows.
        // Otherwise it is hidden.
        if (hasLoaded && adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefresh(XListView lv) {
        loadPage(0, false, null);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void onLoadMore(XListView lv) {
        // Starts a direction-1 load of data.nextUrl, using the data that setData last stored.
        loadPage(1, false, data.nextUrl);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // The header background follows the app theme colour, not the day or night mode.
        headerContainer.setBackgroundColor(AppUtils.getThemeColor(activity));
        headerView = (CultureDevelopeHeaderView) headerContainer
                .findViewById(R.id.culture_develope_head_cdview);
        emptyView = (MyNormalTextView) findView(R.id.tv_empty);
        groupedItems = new ArrayList();
        listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
        adapter = new DevelopeListAdapter(this);
        // The header is added before the adapter is set.
        listView.addHeaderView(headerContainer);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        // The spinner shows while the first load runs with resetState true.
        listView.startRefresh();
        // title is null unless setTitle was called before initView.
        applyTopBar(title);
        loadPage(0, true, null);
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
        DevelopeListAdapter themedAdapter = adapter;
        // The adapter's fragment is this fragment, so its colours are recomputed and the rows
        // redraw.
        initColors(themedAdapter.fragment, themedAdapter.fragment.activity);
        themedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userKey = AppPrefs.getCompanyEId(activity);
        dbHelper = DataRepository.getInstance(activity);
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
        // The running load is cancelled first. Later uses of the nulled fields see null.
        cancelLoad();
        listView = null;
        adapter = null;
        dbHelper = null;
        data = null;

        LogUtil.error("mg", "onDetach");
    }

}
