/*
 * Company home screen with a bottom bar of five tabs: magazine, announcement, information, shelf
 * and a settings tab. getFragment creates each tab's fragment on first use and keeps it in a
 * field, and selectTab repaints the bar; both use the same index order 0–4. currentTabId holds the
 * layout id of the visible tab, and activity results, night-mode changes and back presses are
 * routed to that tab's fragment. onCreate builds the bar, shows the magazine fragment and starts
 * the update, login and module-status work. onDestroy restores screen brightness, releases
 * managers and reports how long the screen was open.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevel.common.account.LocationManager;
import com.bratevel.common.account.ModuleStatsLoader;
import com.bratevel.common.account.UpdateChecker;
import com.bratevel.common.app.MyApplication;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.common.reader.main.fragment.BookLocalMainFragment;
import com.bratevel.common.reader.main.fragment.CompanyAnnoMainFragment1;
import com.bratevel.common.reader.main.fragment.InformationMainFragment;
import com.bratevel.common.reader.main.fragment.MagazineMainFragment1;
import com.bratevel.common.reader.main.fragment.SettingMainFragment1;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BrightnessUtil;
import com.bratevel.common.util.SessionReporter;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.xlistview.view.XListViewTheme;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页
 */

public class MainNewFragmentActivity_company extends BaseFActivity {

    /**
     * A single listener instance is built with this activity and attached to all five tab layouts
     * in onCreate.
     */
    private View.OnClickListener tabClickListener = new CompanyTabClickListener(this);
    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 until then, so the
     * first press always shows the toast, because the current time minus 0 exceeds 2000.
     */
    private long lastBackPressTime;
    /**
     * Holds the screen brightness read in onCreate, which onDestroy hands back to
     * BrightnessUtil.restoreAutoScreenBrightness.
     */
    private int sessionId = 0;
    /**
     * Creation time in ms. It stays 0 when the activity took the recreate branch, which makes
     * onDestroy skip the brightness restore and the duration report.
     */
    private long startTime;
    private MyMaskImageView infoIcon;// 咨询图标
    private MyNormalTextView infoText;// 咨询文字

    private MyMaskImageView shelfIcon;// 书架图标
    private MyNormalTextView shelfText;// 书架文字

    private MyMaskImageView magazineIcon;// 杂志图标
    private MyNormalTextView magazineText;// 杂志文字

    private MyMaskImageView userIcon;// 我的图标
    private MyNormalTextView userText;// 我的文字

    private MyMaskImageView announceIcon;// 公告图标
    private MyNormalTextView announceText;// 公告文字

    private RelativeLayout infoTab;// 咨询按钮
    private RelativeLayout shelfTab;// 书架按钮
    private RelativeLayout magazineTab;// 杂志按钮
    private RelativeLayout userTab;// 我的按钮
    private RelativeLayout announceTab;// 公告按钮
    /**
     * magazineCountView and announceCountView are handed to their fragments so those fragments can
     * drive the badges; userTipCount is driven by updateUserTip.
     */
    private CircleCountTextView magazineCountView;
    CircleCountTextView announceCountView;
    private CircleCountTextView userTipCount;

    private boolean nightMode;


    private View controlLayout;
    private View contentLayout;
    private View bottomLayout;
    /**
     * Layout id of the visible tab, not a 0–4 index; it is -1 until onCreate sets it to the
     * magazine tab. The switch statements below compare against these ids, so a value that matches
     * no tab makes them do nothing.
     */
    int currentTabId = -1;

    /**
     * A tab fragment field stays null until its tab is first requested. After that the same
     * instance is reused for the activity's lifetime.
     */
    InformationMainFragment infoFragment;
    BookLocalMainFragment shelfFragment;
    MagazineMainFragment1 magazineFragment;
    SettingMainFragment1 settingFragment;
    CompanyAnnoMainFragment1 announcementFragment;

    /**
     * Company id captured at creation. onDestroy compares it with the currently stored id to
     * decide whether to release the download manager.
     */
    private String sessionKey;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.foreground = true;
        // Recreation from saved state is not restored in place: the activity finishes and opens a
        // fresh main screen. All the setup below therefore runs only on a first launch.
        if (savedInstanceState != null) {
            finish();
            ActivityNavigator.openMainFragment(this);
        } else {
            XListViewTheme.setThemeColor(getApplicationContext(), AppUtils.getThemeColor(getApplicationContext()));
            startTime = System.currentTimeMillis();
            // The current brightness is kept so onDestroy can restore it.
            sessionId = BrightnessUtil.getScreenBrightness(this);
            setContentView(R.layout.activity_main_company);
            AppPrefs.getUserInfo(this);
            controlLayout = findViewById(R.id.at_main_controll_layout);
            contentLayout = findViewById(R.id.main_content_layout);
            bottomLayout = findViewById(R.id.main_bottom_layout);

            infoIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_info);
            announceIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_announce);
            magazineIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_magzine);
            shelfIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_shelf);
            userIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_user);

            infoText = (MyNormalTextView) findViewById(R.id.main_bottombar_tv_info);
            // Captions for the information, announcement and magazine tabs come from AppPrefs. The
            // shelf and user captions keep the layout's text.
            infoText.setText(AppPrefs.getMenuNew(this));
            announceText = (MyNormalTextView) findViewById(R.id.main_bottombar_tv_announce);
            announceText.setText(AppPrefs.getMenuTab(this));
            magazineCountView = (CircleCountTextView) findViewById(R.id.main_bottom_magazine_count_tv);
            // Every badge is reset with setBadgeCount(0, 0) before any data arrives.
            magazineCountView.setBadgeCount(0, 0);
            announceCountView = (CircleCountTextView) findViewById(R.id.main_bottom_announce_count_tv);
            announceCountView.setBadgeCount(0, 0);

            magazineText = (MyNormalTextView) findViewById(R.id.main_bottombar_tv_magzine);
            magazineText.setText(AppPrefs.getMenuRead(this));
            shelfText = (MyNormalTextView) findViewById(R.id.main_bottombar_tv_shelf);
            userText = (MyNormalTextView) findViewById(R.id.main_bottombar_tv_user);
            userTipCount = (CircleCountTextView) findViewById(R.id.main_bottombar_circle_tip_user);
            userTipCount.setBadgeCount(0, 0);

            infoTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_info);
            magazineTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_magzine);
            announceTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_announcement);
            shelfTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_shelf);
            userTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_user);

            infoTab.setOnClickListener(tabClickListener);
            magazineTab.setOnClickListener(tabClickListener);
            shelfTab.setOnClickListener(tabClickListener);
            userTab.setOnClickListener(tabClickListener);
            announceTab.setOnClickListener(tabClickListener);

            // Remembered so that onActivityResult can detect a mode change made on another screen
            // and repaint only then.
            nightMode = AppPrefs.isReadModel(getApplicationContext());
            applyNightMode(nightMode);
            // The magazine tab is shown first: its fragment is added directly, currentTabId is set
            // to match, and selectTab(0) highlights it. Index 0 means the magazine in both
            // getFragment and selectTab.
            magazineFragment = getMagazineFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.main_content_layout, magazineFragment);
            // commitAllowingStateLoss does not throw if state was already saved; in that case the
            // transaction can be lost.
            ft.commitAllowingStateLoss();
            currentTabId = R.id.main_bottombar_layout_magzine;
            selectTab(0);

            sessionKey = AppPrefs.getCompanyEId(this);
            UpdateChecker.getInstance().checkOnStart(this);

            // Deferred start-up work runs two seconds later on the main thread, through a Handler
            // bound to this thread's looper.
            new Handler().postDelayed(new CompanyInitRunnable(this), 2000);
            // Opens SSO login with request code 0 when AppUtils reports that user info is needed;
            // this activity is not finished.
            if (AppUtils.needsUserInfo(this)) {
                ActivityNavigator.openSsoLogin(this, 0);
            }
            // Module status and stats load asynchronously, and each callback is given this
            // activity.
            ModuleStatsLoader.getInstance().loadStatus(this,
                    new CompanyStatusCallback(this));
            ModuleStatsLoader.getInstance().loadStats(this,
                    new CompanyStatsCallback(this));

        }
    }

    /**
     * Day mode paints white control and content areas and a bottom_day_bg bottom bar. Night mode
     * paints black bars and a dark content area. Fragments are notified separately in
     * onActivityResult.
     */
    void applyNightMode(boolean flag) {
        if (flag) {
            controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.black));

        } else {
            controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.bottom_day_bg));
        }
    }

    /**
     * 按底部栏序号取得对应的页面,没有时创建
     */
    Fragment getFragment(int index) {
        // Example: the first getFragment(1) creates the announcement fragment and wires the
        // announce badge, and a second call returns the same instance. Indexes outside 0–4 return
        // null.
        BaseMainFragment1 fragment;
        switch (index) {
            case 0:
                fragment = getMagazineFragment();
                break;
            case 1:
                if (announcementFragment == null) {
                    announcementFragment = new CompanyAnnoMainFragment1();
                    announcementFragment.setCountView(announceCountView);
                }
                fragment = announcementFragment;
                break;
            case 2:
                if (infoFragment == null) {
                    infoFragment = new InformationMainFragment();
                }
                fragment = infoFragment;
                break;
            case 3:
                if (shelfFragment == null) {
                    shelfFragment = new BookLocalMainFragment();
                }
                fragment = shelfFragment;
                break;
            case 4:
                if (settingFragment == null) {
                    settingFragment = new SettingMainFragment1();
                    settingFragment.setIBaseNewFragmnet(new CompanySettingListener(this));
                }
                fragment = settingFragment;
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    /**
     * Unlike the other tabs, this sets the badge view and a new arguments bundle with
     * isCompany=true on every call, not only on creation. The CompanyCheckable listener is
     * attached once.
     */
    final MagazineMainFragment1 getMagazineFragment() {
        if (magazineFragment == null) {
            magazineFragment = new MagazineMainFragment1();
            magazineFragment.setListener(new CompanyCheckable(this));
        }
        magazineFragment.setCountView(magazineCountView);
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCompany", true);
        magazineFragment.setArguments(arguments);
        return magazineFragment;
    }

    /**
     * 改变选中的底部栏项
     */
    void selectTab(int item) {
        // All five icons and captions are first reset to the normal look. Then only the chosen
        // index gets the filled icon and the theme color, so an index outside 0–4 leaves every tab
        // unselected.
        infoIcon.setMaskedResource(R.drawable.ic_info_white, false);
        magazineIcon.setMaskedResource(R.drawable.ic_magzine_white, false);
        shelfIcon.setMaskedResource(R.drawable.ic_shelf_white, false);
        userIcon.setMaskedResource(R.drawable.ic_user_white, false);
        announceIcon.setMaskedResource(R.drawable.ic_culture_white, false);

        infoText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
        magazineText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
        shelfText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
        userText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
        announceText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
        switch (item) {
            case 0:
                magazineIcon.setMaskedResource(R.drawable.ic_magzine_full, true);
                magazineText.setTextColor(AppUtils.getThemeColor(this));
                break;
            case 1:
                announceIcon.setMaskedResource(R.drawable.ic_culture_full, true);
                announceText.setTextColor(AppUtils.getThemeColor(this));
                break;
            case 2:
                infoIcon.setMaskedResource(R.drawable.ic_info_full, true);
                infoText.setTextColor(AppUtils.getThemeColor(this));
                break;
            case 3:
                shelfIcon.setMaskedResource(R.drawable.ic_shelf_full, true);
                shelfText.setTextColor(AppUtils.getThemeColor(this));
                break;
            case 4:
                userIcon.setMaskedResource(R.drawable.ic_user_full, true);
                userText.setTextColor(AppUtils.getThemeColor(this));
                break;
        }
    }

    public final void updateUserTip() {
        // Only presence matters: any count above zero shows a dot, and zero or less hides it.
        int unReadCount = AppPrefs.getNewMessageCount(getApplicationContext());
        userTipCount.showDot(unReadCount > 0);
    }

    public void finish() {
        super.finish();
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result goes only to the visible tab's fragment, looked up by layout id; the other tabs
        // never see it. The visible tab's field is expected to be non-null here.
        switch (currentTabId) {
            case R.id.main_bottombar_layout_info:
                infoFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.main_bottombar_layout_magzine:
                magazineFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.main_bottombar_layout_shelf:
                shelfFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.main_bottombar_layout_user:
                settingFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.main_bottombar_layout_announcement:
                announcementFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // The read mode is reread after any returned result. Only when it changed are the
        // background and the visible fragment repainted; fragments of other tabs are not told
        // here.
        final boolean newMode = AppPrefs.isReadModel(getApplicationContext());
        if (nightMode != newMode) {
            nightMode = newMode;
            applyNightMode(nightMode);
            switch (currentTabId) {
                case R.id.main_bottombar_layout_info:
                    infoFragment.handlerChangeNight(nightMode);
                    break;
                case R.id.main_bottombar_layout_magzine:
                    magazineFragment.handlerChangeNight(nightMode);
                    break;
                case R.id.main_bottombar_layout_shelf:
                    shelfFragment.handlerChangeNight(nightMode);
                    break;
                case R.id.main_bottombar_layout_user:
                    settingFragment.handlerChangeNight(nightMode);
                    break;
                case R.id.main_bottombar_layout_announcement:
                    announcementFragment.handlerChangeNight(nightMode);
                    break;
            }
        }
    }

    protected void onDestroy() {
        try {
            super.onDestroy();
            // Both startTime checks skip work when onCreate took the recreate branch, where
            // nothing was set up.
            if (startTime != 0) {
                BrightnessUtil.restoreAutoScreenBrightness(this, sessionId);
            }
            // Downloads are released only if the stored company id is non-null and still equals
            // sessionKey. If the company changed meanwhile, the download manager is not released
            // here.
            if (AppPrefs.getCompanyEId(this) != null && AppPrefs.getCompanyEId(this).equals(sessionKey)) {
                DownloadManager.getInstance().release(this);
            }
            UpdateChecker.getInstance().release();
            LocationManager.getInstance(this).stop();
            if (startTime != 0) {
                // Duration is in whole seconds by integer division: for example, 95400 ms reports
                // 95.
                SessionReporter.reportSessionDuration(this,
                        (System.currentTimeMillis() - startTime) / 1000);
            }
        } catch (Exception e) {
            // Any exception during teardown is printed and swallowed, so it does not propagate out
            // of onDestroy.
            e.printStackTrace();
        }
    }

    // 监听返回键后,退出当前程序是用bar提示的2秒内只返回一次的按钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The visible tab first gets a chance to consume the back press. The information tab
            // has no case, so on that tab back always goes straight to the exit check.
            boolean consumed = false;
            switch (currentTabId) {
                case R.id.main_bottombar_layout_magzine:
                    consumed = magazineFragment.handleBack();
                    break;
                case R.id.main_bottombar_layout_shelf:
                    consumed = shelfFragment.popFragment();
                    break;
                case R.id.main_bottombar_layout_user:
                    consumed = settingFragment.handleBack();
                    break;
                case R.id.main_bottombar_layout_announcement:
                    consumed = announcementFragment.handleBack();
                    break;
            }
            if (!consumed) {
                // A press more than 2000 ms after the last recorded one shows the toast and
                // records the time. A press within 2000 ms clears the foreground flag and
                // finishes. Example: a press at 10000 ms with the last at 0 shows the toast; a
                // press at 11500 gives a difference of 1500 and exits.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    AppUtils.showToast(this, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    MyApplication.foreground = false;
                    finish();
                }
            }
            // Back is always reported as handled, so the default activity back action never runs
            // here.
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    protected void onPause() {
        super.onPause();
        // Umeng session tracking is paused and resumed together with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
