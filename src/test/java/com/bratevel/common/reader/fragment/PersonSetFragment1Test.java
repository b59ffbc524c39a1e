/*
 * Robolectric tests drive the settings page behind the Me tab with real clicks and check what each
 * entry does. They cover the category picker, where only a choice confirmed with 完成 reaches the
 * magazine home, and the two toggles saved in AppPrefs. They also cover cache clearing, the about
 * page's address, feedback, the brand-story preview and the update check. Every test starts from
 * AppDriver.launchToMain, and the click helper settles the app after each tap, so the effect of a
 * tap can be asserted on the next line. Toast text is read from the app's own toast layout.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.reader.AdSupportSwipebackActivity;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonSetFragment1Test {
	/** Me tab -> 设置: the settings page the user reaches from the main screen. */
	private static Activity openSettings() throws Exception {
		Activity main = AppDriver.launchToMain();
		// The Me tab must be shown before the settings entry is tapped, because that entry is
		// looked up on the same main activity.
		click(main, R.id.main_bottombar_layout_user);
		click(main, R.id.ft_person_center_layout_set);
		return main;
	}

	/**
	 * Taps the first view with this id in the activity, then settles. Where a pushed page repeats
	 * an id, the tests use UserLoginRegisterFragment1Test.find, which takes the top page's view.
	 */
	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		AppDriver.settle();
	}

	/**
	 * Expects a toast built on the app's layout to have been shown. It reads that layout's message
	 * view.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
	}

	/** 关注我们 opens the magazine category picker; the ticks it shows, by category name. */
	private static Activity followPage(Activity main) throws Exception {
		// The picker opens as its own activity, and AppDriver.next hands back the activity this
		// tap started.
		click(main, R.id.ft_person_center_layout_add_care);
		return AppDriver.next();
	}

	private static boolean ticked(Activity picker, String name) {
		// Finds the text with the category name, goes up to its cell and checks that cell's tick
		// icon. A name not on the page makes getParent fail with a NullPointerException rather
		// than return false.
		return ((View) AppDriver.findText(picker.getWindow().getDecorView(), name).getParent()).findViewById(R.id.list_guide_ok_iv).getVisibility() == View.VISIBLE;
	}

	@Test
	public void followPageListsTheCategoriesAndKeepsOnlyAChoiceSavedWithDone() throws Exception {
		Activity main = AppDriver.launchToMain();
		click(main, R.id.main_bottombar_layout_magzine); // the magazine home, shown before the choice
		click(main, R.id.main_bottombar_layout_user);
		click(main, R.id.ft_person_center_layout_set);
		Activity picker = followPage(main);
		assertTrue(ticked(picker, "时尚生活"));
		assertFalse(ticked(picker, "图书"));
		AppDriver.clickText(picker.getWindow().getDecorView(), "图书");
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // left without 完成: not kept
		// Reopening after the back key shows that the earlier tap on 图书 was dropped and not saved
		// as it happened.
		picker = followPage(main);
		assertFalse(ticked(picker, "图书"));
		AppDriver.clickText(picker.getWindow().getDecorView(), "图书");
		AppDriver.clickText(picker.getWindow().getDecorView(), "完成");
		// 完成 both saves the choice and closes the picker, which is why the activity is finishing.
		assertTrue(picker.isFinishing());
		click(main, R.id.main_bottombar_layout_magzine); // the home follows the choice: 时尚生活, 新闻时事, 图书
		ListView home = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		// Home rows come after the list's header views, so header count + 2 is the third section,
		// which is 图书 for this choice. getView builds the row fresh from a null convertView.
		ViewGroup books = (ViewGroup) home.getAdapter().getView(home.getHeaderViewsCount() + 2, null, home).findViewById(R.id.list_frist_root_linearlayout);
		assertNotNull(AppDriver.findText(books, "图书"));
		// The grid is taken by position as the section root's second child, so reordering that
		// layout breaks this cast.
		GridView grid = (GridView) books.getChildAt(1);
		grid.getAdapter().getView(0, null, grid).performClick(); // the section's first book opens its own detail
		AppDriver.settle();
		// The detail page is pushed over the home, so the last view with this id is the one on the
		// detail page.
		assertEquals("阅读的方法", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.at_magzine_detail_tv_title)).getText().toString());
		main.onBackPressed();
		click(main, R.id.main_bottombar_layout_user);
		picker = followPage(main);
		assertTrue(ticked(picker, "图书"));
		assertTrue(ticked(picker, "新闻时事"));
		assertFalse(ticked(picker, "文化艺术"));
		// A second tap unticks 图书, and 完成 saves the set without it.
		AppDriver.clickText(picker.getWindow().getDecorView(), "图书");
		AppDriver.clickText(picker.getWindow().getDecorView(), "完成");
		main = AppDriver.launchToMain(); // a relaunch shows the home as now followed, not the cached list
		click(main, R.id.main_bottombar_layout_magzine);
		home = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		// The same third position no longer holds a 图书 section once it has been unticked.
		assertNull(AppDriver.findText(home.getAdapter().getView(home.getHeaderViewsCount() + 2, null, home), "图书"));
	}

	@Test
	public void wifiAndDoubleTapTogglesAreSaved() throws Exception {
		Activity main = openSettings();
		// The starting values are read first, so the test works from whatever earlier runs left in
		// the preferences. Each click only has to flip its value.
		boolean wifi = AppPrefs.isWifiDownload(main);
		boolean doubleTap = AppPrefs.isDoubleClick(main);
		click(main, R.id.ft_person_center_layout_wifi);
		click(main, R.id.ft_person_center_layout_doubleclick);
		assertEquals(!wifi, AppPrefs.isWifiDownload(main));
		assertEquals(!doubleTap, AppPrefs.isDoubleClick(main));
	}

	@Test
	public void clearCacheEmptiesIt() throws Exception {
		Activity main = openSettings();
		click(main, R.id.ft_person_center_layout_cache);
		assertEquals("清理完成", toast());
		// An emptied cache shows its size as 0.0K.
		assertEquals("0.0K", ((TextView) main.findViewById(R.id.ft_person_center_tv_cachesize)).getText().toString());
	}

	@Test
	public void aboutOpensTheAboutPageWithTheVersion() throws Exception {
		Activity main = openSettings();
		click(main, R.id.ft_person_center_layout_aboutus);
		String url = shadowOf((WebView) main.findViewById(R.id.fg_browse_webview)).getLastLoadedUrl();
		// Only the prefix and the versionName ending are checked, so other query parameters
		// between them may change.
		assertTrue(url, url.startsWith("http://app.example/v1/payment/aboutus.html?"));
		assertTrue(url, url.endsWith("versionName=" + main.getString(R.string.version_name)));
	}

	@Test
	public void feedbackNeedsContentThenIsSubmitted() throws Exception {
		Activity main = openSettings();
		click(main, R.id.ft_person_center_layout_advice);
		// Committing with an empty box must be refused with a toast.
		click(main, R.id.tv_commit);
		assertEquals("请输入反馈意见", toast());
		((EditText) main.findViewById(R.id.et_content)).setText("夜间模式下字太暗");
		click(main, R.id.tv_commit);
		assertEquals("提交成功", toast());
	}

	@Test
	public void brandStoryShowsTheSplashPreview() throws Exception {
		Activity main = openSettings();
		click(main, R.id.ft_person_center_layout_gushi);
		Activity preview = AppDriver.next();
		// The brand story reuses AdSupportSwipebackActivity, and in this preview the default top
		// text must not be visible.
		assertEquals(AdSupportSwipebackActivity.class, preview.getClass());
		assertNotEquals(View.VISIBLE, preview.findViewById(R.id.at_exces_top_default_tv).getVisibility());
	}

	@Test
	public void checkUpdateOffersTheNewVersion() throws Exception {
		Activity main = openSettings();
		// Start-up dialogs are dismissed first. If the version tap showed nothing, getLatestDialog
		// would still return one of them, and isShowing would then fail the test instead of
		// passing it.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			d.dismiss(); // the start-up offer, declined
		}
		AppDriver.settle();
		click(main, R.id.ft_person_center_layout_version);
		android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("修复若干问题，提升阅读体验", ((TextView) offer.findViewById(R.id.update_message)).getText().toString());
		offer.dismiss();
		// once this install is the server's latest (or newer), the check says so instead
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 1000;
		click(main, R.id.ft_person_center_layout_version);
		assertEquals("当前已是最新版本", toast());
		assertTrue(!offer.isShowing());
	}
}
