/*
 * Main reader screen with four bottom tabs (information, magazine, shelf, user) that share one
 * content area. getTabFragment creates each tab fragment lazily and caches it in a field, and only
 * the information fragment is added in onCreate. currentTab holds the layout id of the selected
 * tab, and onActivityResult, night-mode changes and the back key each pass work to the fragment
 * matching that id. On destroy it restores screen brightness, releases the download, update and
 * location helpers and reports how long the session lasted. Leaving the app takes two back presses
 * within two seconds.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.LocationManager;
import com.bratevel.common.account.UpdateChecker;
import com.bratevel.common.app.MyApplication;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.reader.main.fragment.BaseMainFragment1;
import com.bratevel.common.reader.main.fragment.BookLocalMainFragment;
import com.bratevel.common.reader.main.fragment.InformationMainFragment;
import com.bratevel.common.reader.main.fragment.MagazineMainFragment1;
import com.bratevel.common.reader.main.fragment.SettingMainFragment1;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BrightnessUtil;
import com.bratevel.common.util.SessionReporter;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.xlistview.view.XListViewTheme;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 阅读器主界面【底部tab】
 */
public class MainNewFragmentActivity extends BaseFActivity {
	private MyMaskImageView infoIcon;
	private MyMaskImageView magazineIcon;
	private MyMaskImageView shelfIcon;
	private MyMaskImageView userIcon;
	private TextView infoText;
	TextView magazineText;
	private TextView shelfText;
	private TextView userText;
	private View userTipView;
	private RelativeLayout infoTab;
	private RelativeLayout magazineTab;
	private RelativeLayout shelfTab;
	private RelativeLayout userTab;
	private View controlLayout;
	private View contentLayout;
	private View bottomLayout;
	/** 信息fragment */
	InformationMainFragment infoFragment;
	/** 杂志fragment */
	MagazineMainFragment1 magazineFragment;
	/** 书架fragment */
	BookLocalMainFragment shelfFragment;
	/** 个人fragment */
	SettingMainFragment1 settingFragment;
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
	 * always more than 2000 ms later and only shows the hint.
	 */
	private long lastBackTime;
	/**
	 * Last night mode that was applied, compared with preferences in onActivityResult to detect a
	 * change.
	 */
	private boolean nightMode;
	private Activity hostActivity;
	/**
	 * Holds a tab layout id such as R.id.main_bottombar_layout_info, not the 0 to 3 index used by
	 * selectTab and getTabFragment; -1 matches no tab.
	 */
	int currentTab = -1;
	/**
	 * Stays 0 when onCreate returns early for a restored instance, and onDestroy then skips the
	 * brightness restore and session report.
	 */
	private long startTime;
	/**
	 * Screen brightness read at startup, handed back to restoreAutoScreenBrightness on destroy.
	 */
	private int statusKey = 0;

	/**
	 * Resets all four icons and labels to the normal look, then highlights only the chosen index
	 * with the theme color. An index outside 0 to 3 leaves every tab unhighlighted.
	 */
	void selectTab(int index) {
		infoIcon.setMaskedResource(R.drawable.ic_info_white, false);
		magazineIcon.setMaskedResource(R.drawable.ic_magzine_white, false);
		shelfIcon.setMaskedResource(R.drawable.ic_shelf_white, false);
		userIcon.setMaskedResource(R.drawable.ic_user_white, false);
		infoText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
		magazineText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
		shelfText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
		userText.setTextColor(getResources().getColor(R.color.bottom_bar_tv_normal_color));
		switch (index) {
		case 0:
			infoIcon.setMaskedResource(R.drawable.ic_info_full, true);
			infoText.setTextColor(AppUtils.getThemeColor(this));
			break;
		case 1:
			magazineIcon.setMaskedResource(R.drawable.ic_magzine_full, true);
			magazineText.setTextColor(AppUtils.getThemeColor(this));
			break;
		case 2:
			shelfIcon.setMaskedResource(R.drawable.ic_shelf_full, true);
			shelfText.setTextColor(AppUtils.getThemeColor(this));
			break;
		case 3:
			userIcon.setMaskedResource(R.drawable.ic_user_full, true);
			userText.setTextColor(AppUtils.getThemeColor(this));
			break;
		}
	}

	void setNightBackground(boolean night) {
		if (night) {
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
	 * One listener instance serves all four tab layouts.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 按tab序号获得对应的fragment，需要时创建
	 */
	Fragment getTabFragment(int index) {
		BaseMainFragment1 fragment;
		// Each fragment is created once and reused, and listeners are attached only at creation.
		// For example, two calls with 1 return the same MagazineMainFragment1 carrying a single
		// MagazineListener. Any index other than 0 to 3 returns null.
		switch (index) {
		case 0:
			fragment = getInformationFragment();
			break;
		case 1:
			if (magazineFragment == null) {
				magazineFragment = new MagazineMainFragment1();
				magazineFragment.setListener(new MagazineListener(this));
			}
			fragment = magazineFragment;
			break;
		case 2:
			if (shelfFragment == null) {
				shelfFragment = new BookLocalMainFragment();
			}
			fragment = shelfFragment;
			break;
		case 3:
			if (settingFragment == null) {
				settingFragment = new SettingMainFragment1();
				settingFragment.setIBaseNewFragmnet(new SettingListener(this));
			}
			fragment = settingFragment;
			break;
		default:
			fragment = null;
			break;
		}
		return fragment;
	}

	public static void noOp() {
	}

	/**
	 * 获得信息fragment对象
	 */
	final InformationMainFragment getInformationFragment() {
		// Shared by onCreate and tab 0, so both use the same instance.
		if (infoFragment == null) {
			infoFragment = new InformationMainFragment();
		}
		return infoFragment;
	}

	/**
	 * 企业账号时杂志tab显示为企阅馆
	 */
	void updateMagazineTitle() {
		// Any stored company info switches the label.
		if (AppPrefs.getCompanyInfo(this) != null) {
			magazineText.setText("企阅馆");
		} else {
			magazineText.setText("杂志");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result only to the fragment of the current tab. With -1 or any other id,
		// nothing is forwarded.
		switch (currentTab) {
		case R.id.main_bottombar_layout_info:
			infoFragment.onActivityResult(requestCode, resultCode, data);
			if (AppState.isPlaying) {
			}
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
		}
		// 切换夜间模式 设置背景色
		boolean nowNightMode = AppPrefs.isReadModel(getApplicationContext());
		// Night mode may have been changed on the screen just returned from. Only a real change
		// repaints the backgrounds and notifies the current tab's fragment.
		if (nightMode != nowNightMode) {
			nightMode = nowNightMode;
			setNightBackground(nightMode);
			/* 切换夜间、日间模式 */
			switch (currentTab) {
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
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.foreground = true;
		// A restored instance finishes itself and opens a fresh main screen instead of rebuilding
		// its views. Returning here leaves startTime at 0 for onDestroy.
		if (savedInstanceState != null) {
			finish();
			ActivityNavigator.openMainFragment(this);
			return;
		}
		XListViewTheme.setThemeColor(getApplicationContext(), AppUtils.getThemeColor(getApplicationContext()));
		startTime = System.currentTimeMillis();
		// Brightness is captured before any UI setup so onDestroy can put it back.
		statusKey = BrightnessUtil.getScreenBrightness(this);
		setContentView(R.layout.activity_main);
		this.hostActivity = this;
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		bottomLayout = findViewById(R.id.main_bottom_layout);
		infoIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_info);
		magazineIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_magzine);
		shelfIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_shelf);
		userIcon = (MyMaskImageView) findViewById(R.id.main_bottombar_iv_user);
		infoText = (TextView) findViewById(R.id.main_bottombar_tv_info);
		magazineText = (TextView) findViewById(R.id.main_bottombar_tv_magzine);
		shelfText = (TextView) findViewById(R.id.main_bottombar_tv_shelf);
		userText = (TextView) findViewById(R.id.main_bottombar_tv_user);
		userTipView = findViewById(R.id.main_bottombar_circle_tip_user);
		infoTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_info);
		magazineTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_magzine);
		shelfTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_shelf);
		userTab = (RelativeLayout) findViewById(R.id.main_bottombar_layout_user);
		infoTab.setOnClickListener(tabClickListener);
		magazineTab.setOnClickListener(tabClickListener);
		shelfTab.setOnClickListener(tabClickListener);
		userTab.setOnClickListener(tabClickListener);
		nightMode = AppPrefs.isReadModel(getApplicationContext());
		setNightBackground(nightMode);
		InformationMainFragment fragment = getInformationFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// add rather than replace, because the container starts empty. currentTab is set to the
		// info layout id so the dispatch switches match, and selectTab(0) highlights that tab.
		ft.add(R.id.main_content_layout, fragment);
		ft.commitAllowingStateLoss();
		currentTab = R.id.main_bottombar_layout_info;
		selectTab(0);
		UpdateChecker.getInstance().checkOnStart(this);
		postDelay();
	}

	private void postDelay() {
		Runnable r = new MainInitRunnable(this);
		Handler handler = new Handler();
		// The Handler is bound to the main thread's looper, so MainInitRunnable runs on that
		// thread about 2000 ms after onCreate.
		handler.postDelayed(r, 2000);
	}

	@Override
	protected void onDestroy() {
		// The whole teardown sits in one try, so an exception stops the remaining steps but does
		// not escape onDestroy.
		try {
			super.onDestroy();
			if (startTime != 0) {
				BrightnessUtil.restoreAutoScreenBrightness(this, statusKey);
			}
			// The download manager is released only when no company EId is stored.
			if (AppPrefs.getCompanyEId(this) == null) {
				DownloadManager.getInstance().release(hostActivity);
			}
			UpdateChecker.getInstance().release();
			LocationManager.getInstance(this).stop();
			if (startTime != 0) {
				// Duration is whole seconds by integer division; for example, 125400 ms reports
				// 125.
				SessionReporter.reportSessionDuration(this, (System.currentTimeMillis() - startTime) / 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean canBack = false;
			// Magazine, shelf and user fragments first get to consume back; the info tab never
			// does. If nothing consumed it, presses at 10000 and 11500 ms exit the app, while
			// presses at 10000 and 12500 ms only show the hint again. The back key always returns
			// true.
			switch (currentTab) {
			case R.id.main_bottombar_layout_magzine:
				canBack = magazineFragment.handleBack();
				break;
			case R.id.main_bottombar_layout_shelf:
				canBack = shelfFragment.popFragment();
				break;
			case R.id.main_bottombar_layout_user:
				canBack = settingFragment.handleBack();
				break;
			}
			if (!canBack) {
				if (System.currentTimeMillis() - lastBackTime > 2000) {
					AppUtils.showToast(this, "再按一次退出程序");
					lastBackTime = System.currentTimeMillis();
				} else {
					MyApplication.foreground = false;
					finish();
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Umeng analytics pause and resume calls are paired across the lifecycle so it can
		// track page sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
