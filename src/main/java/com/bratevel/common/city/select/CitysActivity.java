/*
 * Screen for choosing the user's region. onCreate builds the list with a header holding the
 * located city and a recent-cities list, shows a loading dialog and schedules a delayed start;
 * loadCityData then loads city data in the background, reads saved recent cities and starts
 * location lookup. Picking a city, whether directly, from recents or from the search dialog, ends
 * in the same steps: save the geo info, clear the cached location, flag the change, refresh local
 * news, put the city at the front of the recent list and finish with result 1. Recent cities are
 * written back to the cache in onDestroy.
 */
package com.bratevel.common.city.select;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.LocationManager;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class CitysActivity extends SwipeBackActivity {
    private MyLetterListView letterListView;
    private ImageView backButton;
    private ImageView searchButton;
    private TextView topTextView;
    private TextView selectCityView;
    private ListView historyListView;
    private LocationManager locationManager;
    CitySearchDialog searchDialog;
    LoadingDialog locationHelper;
    ListView cityListView;
    CityListAdapter2 cityLoader;
    AsyncTask loadTask;
    TextView localCityView;
    CityListAdapter historyAdapter;
    Activity activity;
    DataRepository dbHelper;
    /**
     * Read once in onCreate from the read-mode preference; the recents adapter also checks it to
     * tint row text.
     */
    boolean nightMode;
    int textColor;
    int textBackgroundColor;
    /**
     * Top-level region records that searchCities walks; each one's children list holds CityEntry
     * objects.
     */
    List cityGroups;
    HashMap indexMap = new HashMap<>();
    Handler handler;
    /**
     * Recent-city taps are only handled while this is non-null.
     */
    ShareInfo selectedCity;
    /**
     * Most recent first; addRecentCity keeps it at four entries once it grows that far, and
     * onDestroy persists it.
     */
    List recentCities;
    /**
     * Reused buffer for direct search matches, cleared at the start of each search.
     */
    List searchResults = new ArrayList<>();
    CityGeoCache cityStore = null;

    /**
     * Copies a region record into an entry and builds its display name: with no alias it is parent
     * plus name, otherwise name plus alias. E.g. parent "P", name "N" and no alias give "PN";
     * alias "A" gives "NA". Pinyin is not copied.
     */
    private static CityEntry convertToEntry(CityBean city) {
        CityEntry entry = new CityEntry();
        entry.name = city.name;
        entry.code = city.code;
        entry.alias = city.alias;
        entry.parentName = city.parentName;

        String clearParent = city.parentName;
        if (TextUtils.isEmpty(city.alias)) {
            entry.fullName = clearParent + city.name;
        } else {
            entry.fullName = city.name + city.alias;
        }

        return entry;
    }

    /**
     * Cancels any load task, interrupting it if it is running, and drops the reference so a later
     * call does nothing.
     */
    final void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * Pushes a city onto the front of the recent list, creating the list lazily. Trimming happens
     * before the insert, so a list of four drops to three and returns to four. Duplicates are not
     * checked here.
     */
    private void addRecentCity(ShareInfo info) {
        if (recentCities == null) {
            recentCities = new ArrayList<>();
        }
        int size = recentCities.size();
        if (size > 3) {
            recentCities.remove(size - 1);
        }
        recentCities.add(0, info);
    }

    /**
     * Creates the handler and cache, submits the background city loader, then fills the recents
     * list from the cache on the calling thread and starts location lookup with a callback bound
     * to this activity.
     */
    static void loadCityData(CitysActivity activity) {
        activity.handler = new CityDataHandler(activity);
        activity.cityStore = new CityGeoCache();
        TaskExecutor.execute(new CityDataLoader(activity));
        activity.recentCities = activity.cityStore.loadCommonCities();
        activity.historyAdapter.setCities(activity.recentCities);
        activity.locationManager = LocationManager.getInstance(activity.getApplicationContext());
        activity.locationManager.start(new LocateResultCallback(activity));
    }

    /**
     * Replaces any in-flight load task with a new one for the given time, so at most one task is
     * referenced at once.
     */
    static void startLoadTask(CitysActivity activity, long time) {
        activity.cancelLoading();
        activity.loadTask = new CityLoadTask(activity, time);
        activity.loadTask.execute(new Void[0]);
    }

    /**
     * Handles a tap on a recent city. The loop stops at the first entry with the same city name
     * and district, treating two null districts as equal. Index 0 means the city is already first
     * and the screen just closes; an empty list also gives 0. Otherwise the old entry is removed
     * when found and the city goes through selectEntry, which re-adds it at the front. E.g.
     * recents [X, Y, Z] and tapping Z: i is 2, Z is removed, and the list becomes [Z, X, Y].
     */
    static void selectRecentCity(CitysActivity activity, ShareInfo info) {
        // position of the clicked city in the recent list, or the list size if absent
        int i = 0;
        for (ShareInfo recent : (List<ShareInfo>) activity.recentCities) {
            if (recent.city.equals(info.city)) {
                String alias = recent.district;
                String otherAlias = info.district;
                boolean sameAlias;
                // Null-safe equality of the two districts.
                if ((alias == null && otherAlias != null) || (alias != null && otherAlias == null)) {
                    sameAlias = false;
                } else if (alias == null) {
                    sameAlias = true;
                } else {
                    sameAlias = alias.equals(otherAlias);
                }
                if (sameAlias) {
                    break;
                }
            }
            i++;
        }
        if (i == 0) {
            activity.finish();
        } else {
            if (i < activity.recentCities.size()) {
                activity.recentCities.remove(i);
            }
            CityEntry entry = new CityEntry();
            entry.name = info.city;
            entry.code = info.code;
            entry.alias = info.district;
            entry.parentName = info.province;
            activity.selectEntry(entry);
        }
    }

    /**
     * Selects a region record directly; builds the same full name as convertToEntry, then performs
     * the same persistence and finish steps as selectEntry.
     */
    static void selectCity(CitysActivity activity, CityBean city) {
        ShareInfo shared = new ShareInfo();
        shared.city = city.name;
        shared.code = city.code;
        shared.district = city.alias;
        shared.province = city.parentName;
        if (TextUtils.isEmpty(city.alias)) {
            shared.fullName = city.parentName + city.name;
        } else {
            shared.fullName = city.name + city.alias;
        }
        AppPrefs.saveGeoInfo(activity.getApplicationContext(), shared);
        LocationManager.lastLocation = null;
        AppPrefs.setGeoChanged(activity.getApplicationContext(), true);
        AppPrefs.setPushToken(activity.getApplicationContext(), false);
        activity.dbHelper.refreshLocalNewsCache();
        activity.addRecentCity(shared);
        activity.setResult(1);
        activity.finish();
    }

    static void onEntrySelected(CitysActivity activity, CityEntry entry) {
        activity.selectEntry(entry);
    }

    /**
     * Runs a query over all regions. A region whose own name or pinyin matches contributes its
     * entry plus all of its children; otherwise only children whose full name or pinyin match are
     * added. Direct matches are shown as flat items. With no direct match, regions whose parent
     * name or pinyin match are shown instead, each as an item carrying its children.
     */
    static void searchCities(CitysActivity activity, String keyword) {
        activity.searchResults.clear();
        for (CityBean city : (List<CityBean>) activity.cityGroups) {
            if (matchesQuery(keyword, city.name, city.pinyin)) {
                activity.searchResults.add(convertToEntry(city));
                if (city.children != null) {
                    activity.searchResults.addAll(city.children);
                }
                // Skipping here keeps the children from being added twice, since all of them were
                // added above.
                continue;
            }
            if (city.children != null) {
                for (CityEntry entry : (List<CityEntry>) city.children) {
                    if (matchesQuery(keyword, entry.fullName, entry.pinyin)) {
                        activity.searchResults.add(entry);
                    }
                }
            }
        }
        if (activity.searchResults.isEmpty()) {
            // nothing matched directly, fall back to matching the parent region
            List list = new ArrayList<>();
            for (CityBean city : (List<CityBean>) activity.cityGroups) {
                if (matchesQuery(keyword, city.parentName, city.parentPinyin)) {
                    CityItem item = new CityItem();
                    item.city = convertToEntry(city);
                    item.children = city.children;
                    list.add(item);
                }
            }
            activity.searchDialog.showResults(list);
        } else {
            activity.searchDialog.showResults(activity.buildSearchItems());
        }
    }

    /**
     * Turns an entry into ShareInfo, with the full name built as in convertToEntry, saves it as
     * the chosen region, marks the region as changed, resets the push-token flag and refreshes
     * cached local news. Only after these writes is it recorded in recents and the screen closed
     * with result 1.
     */
    private void selectEntry(CityEntry entry) {
        ShareInfo shared = new ShareInfo();
        String clearParent = entry.parentName;
        if (TextUtils.isEmpty(entry.alias)) {
            shared.fullName = clearParent + entry.name;
        } else {
            shared.fullName = entry.name + entry.alias;
        }
        shared.city = entry.name;
        shared.code = entry.code;
        shared.district = entry.alias;
        shared.province = entry.parentName;

        AppPrefs.saveGeoInfo(activity, shared);
        LocationManager.lastLocation = null;
        AppPrefs.setGeoChanged(activity, true);
        AppPrefs.setPushToken(activity, false);
        dbHelper.refreshLocalNewsCache();

        addRecentCity(shared);

        setResult(1);
        finish();
    }

    /**
     * Returns false when both names are empty. A query containing any CJK ideograph in U+4E00 to
     * U+9FA5 is matched as a substring of the Chinese name; any other query is uppercased and
     * matched against the pinyin, so pinyin must be stored in upper case to match. E.g. "ab"
     * becomes "AB" and matches pinyin "ABCD".
     */
    static boolean matchesQuery(String query, String chinese, String pinyin) {
        if (TextUtils.isEmpty(chinese) && TextUtils.isEmpty(pinyin)) {
            return false;
        }
        boolean isChinese = Pattern.compile("[\u4E00-\u9FA5]").matcher(query).find();
        if (isChinese) {
            return chinese != null && chinese.contains(query);
        } else {
            return pinyin != null && pinyin.contains(query.toUpperCase());
        }
    }

    /**
     * Creates the search dialog once and reuses it; each show call rebuilds its view.
     */
    static void showSearchDialog(CitysActivity activity) {
        if (activity.searchDialog == null) {
            activity.searchDialog = new CitySearchCallback(activity, activity);
        }
        activity.searchDialog.show();
    }

    /**
     * Wraps each direct match in a CityItem with no children, keeping the search order.
     */
    final List buildSearchItems() {
        List list = new ArrayList<>();
        for (Iterator<CityEntry> iterator = searchResults.iterator(); iterator.hasNext(); ) {
            CityEntry entry = (CityEntry) iterator.next();
            CityItem item = new CityItem();
            item.city = entry;
            list.add(item);
        }
        return list;
    }

    /**
     * Persists recents before teardown, then cancels loading and dismisses the loading dialog so
     * it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (recentCities != null) {
            cityStore.saveCommonCities(recentCities);
        }
        cancelLoading();
        if (locationHelper != null) {
            locationHelper.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds the screen: theme colors, back and search buttons, letter index, day or night list
     * colors, and a header with the located city and the recent-city list. Data loading is
     * deferred: a loading dialog is shown and LoadCitysRunnable is posted 300 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dbHelper = DataRepository.getInstance(activity);
        setContentView(R.layout.activity_new_city);
        StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
        View topBar = findViewById(R
                .id.common_second_topbar_rl);
        topBar.setBackgroundColor(AppUtils.getThemeColor(this));
        backButton = this.findViewById(R.id.common_second_topbar_iv_back);
        backButton.setOnClickListener(new CloseClickListener(this));
        searchButton = this.findViewById(R.id.common_second_topbar_iv_search);
        searchButton.setOnClickListener(new ReloadClickListener(this));
        View mainLayout = this.findViewById(R.id.at_city_main_ll);
        cityListView = this.findViewById(R.id.mLv);
        letterListView = this.findViewById(R.id.cityLetterListView);
        letterListView.letterIndexListener = new LetterIndexListener(this, (byte) 0);
        if (AppPrefs.isReadModel(this)) {
            // 夜间模式
            mainLayout.setBackgroundColor(getResources().getColor(
                    R.color.read_night_bg_black));
            cityListView.setDivider(getResources().getDrawable(
                    R.color.read_nigh_line));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            cityListView.setDivider(getResources().getDrawable(
                    R.color.read_day_line));
        }

        View top = getLayoutInflater().inflate(R.layout.city_item_top, null);
        cityListView.addHeaderView(top);
        localCityView = (TextView) top.findViewById(R.id.city_top_local_tv);
        topTextView = (TextView) top.findViewById(R.id.mtop);
        historyListView = top.findViewById(R.id.city_top_mylistview);
        selectCityView = top.findViewById(R.id.city_top_select_tv);
        historyAdapter = new CityListAdapter(this);
        historyListView.setAdapter(historyAdapter);
        nightMode = AppPrefs.isReadModel(activity);
        // Night colors are set only in night mode; in day mode the layout's own colors stay.
        if (nightMode) {
            textBackgroundColor = Color.rgb(18, 18, 18);
            textColor = Color.rgb(102, 102, 102);
            topTextView.setBackgroundColor(textBackgroundColor);
            selectCityView.setBackgroundColor(textBackgroundColor);
        }
        if (nightMode) {
            localCityView.setTextColor(textColor);
        }
        localCityView.setOnClickListener(new ConfirmClickListener(this));
        locationHelper = new LoadingDialog(this);
        locationHelper.show();
        new Handler().postDelayed(new LoadCitysRunnable(this), 300);
    }

    /**
     * Stops location updates on each finish call, which both selections and the back key use,
     * before closing with the exit animation.
     */
    @Override
    public void finish() {
        if (locationManager != null) {
            locationManager.stop();
        }
        super.finish();
        overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; routing it through finish stops location updates and plays
        // the exit animation.
        if (4 == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
