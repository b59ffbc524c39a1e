package com.bratevel.common.reader.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.reader.AdVideoPlayerActivity;
import com.bratevel.common.reader.BrowseActivity;
import com.bratevel.common.reader.NewReaderActivity;
import com.bratevel.common.reader.ZhuantiFragmentActivity;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.foshan.FoshanFragmentActivity;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationMainFragmentTest {

	/** The info tab's local list after the user accepts the mobile-data tip the first page shows. */
	static ListView localList(Activity main) throws Exception {
		Dialog tip = ShadowDialog.getLatestDialog();
		AppDriver.clickText(tip.getWindow().getDecorView(), "确定");
		InformationMainFragment info = (InformationMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
		return (ListView) info.adapter.getFragment(0).getView().findViewById(R.id.fg_xlistview);
	}

	/** The row of the list item whose title is the given one, bound as the list binds it. */
	static View row(ListView list, String title) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof ArticleBean2 && title.equals(((ArticleBean2) item).title)) {
				return adapter.getView(i, null, list);
			}
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			all.append(adapter.getItem(i) instanceof ArticleBean2 ? ((ArticleBean2) adapter.getItem(i)).title : "-").append("|");
		}
		throw new AssertionError("no row " + title + " in " + all);
	}

	@Test
	public void channelsAreLocalFirstThenServerCategoriesWithoutHiddenTags() throws Exception {
		Activity main = AppDriver.launchToMain();
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fg_information_tabs)).getChildAt(0);
		assertEquals("本地", ((TextView) strip.getChildAt(0)).getText().toString());
		assertNotNull(AppDriver.findText(strip, "科技"));
		assertNull(AppDriver.findText(strip, "电影"));
	}

	@Test
	public void plusFollowsAPickedChannelWhichTheStripThenShows() throws Exception {
		Activity main = AppDriver.launchToMain();
		assertNull(AppDriver.findText(main.findViewById(R.id.fg_information_tabs), "财经"));
		main.findViewById(R.id.fg_information_add_iv).performClick();
		Intent pick = shadowOf(AppDriver.app()).getNextStartedActivity();
		Activity picker = AppDriver.start(pick);
		View grid = picker.getWindow().getDecorView();
		// the followed channels are ticked, the others not
		assertEquals(View.VISIBLE, ((View) AppDriver.findText(grid, "科技").getParent()).findViewById(R.id.list_guide_ok_iv).getVisibility());
		assertEquals(View.GONE, ((View) AppDriver.findText(grid, "财经").getParent()).findViewById(R.id.list_guide_ok_iv).getVisibility());
		AppDriver.clickText(grid, "财经");
		AppDriver.clickText(grid, "完成");
		assertTrue(picker.isFinishing());
		shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppDriver.settle();
		assertNotNull(AppDriver.findText(main.findViewById(R.id.fg_information_tabs), "财经"));
		assertNotNull(AppDriver.findText(main.findViewById(R.id.fg_information_tabs), "科技"));
	}

	@Test
	public void localChannelShowsCityHeaderAndOpensArticleInReaderWhichShares() throws Exception {
		Activity main = AppDriver.launchToMain();
		ListView list = localList(main);
		assertNotNull(AppDriver.findText(row(list, "广州市,天河区"), "广州市,天河区"));
		row(list, "独立书店的第二春").performClick();
		Intent reader = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(NewReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(0, reader.getIntExtra("flag", -1));
		Activity page = AppDriver.start(reader);
		ViewPager pager = (ViewPager) page.findViewById(R.id.at_new_reader_viewpager);
		View shown = page(pager, "独立书店的第二春");
		assertNull(AppDriver.findText(shown, "加载失败，点击重试"));
		assertTrue(html(shown).contains("社区化经营、阅读活动与咖啡空间"));
		assertTrue(html(shown).contains("img{width:100%;")); // pictures fit the page's width
		// 赞 counts up and back, as the stand-in counts it
		TextView zan = (TextView) shown.findViewById(R.id.reader_content_textview_zan);
		assertEquals("0", zan.getText().toString());
		zan.performClick();
		AppDriver.settle();
		assertEquals("1", zan.getText().toString());
		zan.performClick();
		AppDriver.settle();
		assertEquals("0", zan.getText().toString());
		AppDriver.clickText(shown, "写评论");
		Intent compose = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals("n4", compose.getStringExtra("id"));
		// text left unsent comes back as a draft; a draft the user empties does not
		Activity box = AppDriver.start(compose);
		((EditText) box.findViewById(R.id.at_magizne_comment_et)).setText("写到一半");
		box.finish();
		box = AppDriver.start(compose);
		EditText draft = (EditText) box.findViewById(R.id.at_magizne_comment_et);
		assertEquals("写到一半", draft.getText().toString());
		draft.setText("");
		box.finish();
		assertEquals("", ((EditText) AppDriver.start(compose).findViewById(R.id.at_magizne_comment_et)).getText().toString());
		AppDriver.clickText(shown, "分享");
		assertNotNull(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
		ShadowDialog.getLatestDialog().dismiss();
		// the next page, then back: the list is told the last index read and greys the item read
		int next = pager.getCurrentItem() + 1;
		pager.setCurrentItem(next);
		AppDriver.settle();
		page.finish();
		assertEquals(next, shadowOf(page).getResultIntent().getIntExtra("index", -1));
		shadowOf(main).receiveResult(reader, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppDriver.settle();
		int read = ((TextView) AppDriver.findText(row(list, "独立书店的第二春"), "独立书店的第二春")).getCurrentTextColor();
		int unread = ((TextView) AppDriver.findText(row(list, "专题：城市阅读季"), "专题：城市阅读季")).getCurrentTextColor();
		assertNotEquals(unread, read);
	}

	/** The reader page (of the pager's pages) that shows the given title. */
	static View page(ViewPager pager, String title) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (AppDriver.findText(pager.getChildAt(i), title) != null) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + title);
	}

	/** The HTML the reader page's web view was given. */
	static String html(View root) {
		if (root instanceof WebView) {
			return String.valueOf(shadowOf((WebView) root).getLastLoadDataWithBaseURL().data);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			String found = html(((ViewGroup) root).getChildAt(i));
			if (!found.isEmpty()) {
				return found;
			}
		}
		return "";
	}

	/** Selects a channel by tapping its tab; its list once loaded. */
	static ListView channel(Activity main, String name) throws Exception {
		AppDriver.clickText(main.findViewById(R.id.fg_information_tabs), name);
		InformationMainFragment info = (InformationMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
		return (ListView) info.adapter.getFragment(info.viewPager.getCurrentItem()).getView().findViewById(R.id.fg_xlistview);
	}

	/** Taps a row the list shows, then starts the screen it asks for. */
	static Activity open(ListView list, String title) throws Exception {
		row(list, title).performClick();
		return AppDriver.next();
	}

	@Test
	public void topicItemOpensTheTopicsGroupedListsAndItsVideoBanner() throws Exception {
		Activity topic = open(localList(AppDriver.launchToMain()), "专题：城市阅读季");
		assertEquals(ZhuantiFragmentActivity.class, topic.getClass());
		View root = topic.getWindow().getDecorView();
		assertNotNull(AppDriver.findText(root, "活动"));
		assertNotNull(AppDriver.findText(root, "书店与书单"));
		assertNull(AppDriver.findText(root, "nullnull"));
		AppDriver.clickText(root, "社区阅读角覆盖全部街道");
		Intent reader = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(NewReaderActivity.class.getName(), reader.getComponent().getClassName());
	}

	@Test
	public void magazineHomeBannersOpenTheirLinkOrPlayTheirVideo() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		// the second banner (阅读季邀请有礼) links to an in-app page, not to its picture
		withTag(main.findViewById(R.id.fg_magazine_list_view2), 1).performClick();
		Activity page = AppDriver.next();
		assertEquals(BrowseActivity.class, page.getClass());
		assertEquals("http://reader.example/v1/payment/activity.html", page.getIntent().getStringExtra("url"));
		// the magazine home's third banner is the stand-in's video
		withTag(main.findViewById(R.id.fg_magazine_list_view2), 2).performClick();
		Activity player = AppDriver.next();
		assertEquals(AdVideoPlayerActivity.class, player.getClass());
		assertEquals("http://reader.example/video/bn-video.mp4", player.getIntent().getStringExtra("url"));
		// u2's reading room shows its company's two banners (the video, then the site) on three pages: tap each in a row
		Activity room = AppDriver.loginAndRelaunch("13800000002", "123456");
		room.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		ViewPager banner = (ViewPager) room.findViewById(R.id.fg_magazine_list_view2).findViewById(R.id.xlist_banner_control_viewpager);
		for (int first = banner.getCurrentItem(), slot = first; slot < first + 3; slot++) { // a page shows item slot % 2
			((View) banner.getAdapter().instantiateItem(banner, slot)).performClick();
			Intent opened = shadowOf(AppDriver.app()).getNextStartedActivity();
			assertNotNull("slot " + slot + " opens nothing", opened);
			assertEquals(slot % 2 == 0 ? "http://reader.example/video/bn-e1-video.mp4" : "http://reader.example/v1/payment/about.html",
					slot % 2 == 0 ? opened.getStringExtra("url") : opened.getDataString());
		}
	}

	static View withTag(View root, Object tag) {
		if (tag.equals(root.getTag()) && root.hasOnClickListeners()) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withTag(((ViewGroup) root).getChildAt(i), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first view of the given class under root. */
	static View ofClass(View root, Class<?> type) {
		for (int i = 0; !type.isInstance(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = ofClass(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(root) ? root : null;
	}

	@Test
	public void galleryShowsItsPagesAndLinksOpenBrowserOrPage() throws Exception {
		Activity main = AppDriver.launchToMain();
		localList(main);
		ListView tech = channel(main, "科技");
		Activity gallery = open(tech, "图集：国际消费电子展上的阅读新品");
		assertEquals("1/4", ((TextView) gallery.findViewById(R.id.read_img_page_tv)).getText().toString());
		gallery.findViewById(R.id.read_img_down_iv).performClick(); // save picture 1
		AppDriver.settle();
		String first = ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
		assertTrue(first, first.startsWith("保存成功,路径："));
		org.robolectric.shadows.ShadowToast.reset();
		// swipe to the next picture (the gallery has loaded it) and save it
		View pictures = ((ViewGroup) gallery.findViewById(R.id.read_img_control_main_rl)).getChildAt(((ViewGroup) gallery.findViewById(R.id.read_img_control_main_rl)).getChildCount() - 1);
		long t = android.os.SystemClock.uptimeMillis();
		float[] xs = {300, 290, 280, 250, 200, 150, 100, 50, 50};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == xs.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			pictures.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, action, xs[i], 20, 0));
		}
		AppDriver.settle();
		assertEquals("2/4", ((TextView) gallery.findViewById(R.id.read_img_page_tv)).getText().toString());
		gallery.findViewById(R.id.read_img_down_iv).performClick();
		AppDriver.settle();
		String saved = ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
		assertTrue(saved, saved.startsWith("保存成功,路径："));
		// the 科技 channel's banner is a link to the browser
		assertNotNull(AppDriver.findText(tech, "年度会员限时优惠"));
		withTag(tech, 0).performClick();
		Intent browser = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://reader.example/v1/payment/about.html", browser.getDataString());
		Activity page = open(channel(main, "文化"), "博物馆推出夜场导览");
		assertEquals(BrowseActivity.class, page.getClass());
		assertEquals("http://reader.example/v1/payment/activity.html", page.getIntent().getStringExtra("url"));
		// 文化's banner has two items (the topic, then 独立书店的第二春) on three pages: the third page shows the first again
		ViewPager banner = (ViewPager) ofClass(channel(main, "文化"), com.bratevel.common.view.XListViewBanner.class).findViewById(R.id.xlist_banner_control_viewpager);
		// the pager asks its adapter for the page two to the right, as a swipe or the auto-scroll does
		View third = (View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem() + 2);
		third.findViewById(R.id.xlist_banner_item_pic_iv).performClick();
		Activity topic = AppDriver.next();
		assertEquals(ZhuantiFragmentActivity.class, topic.getClass());
		assertNotNull(AppDriver.findText(topic.getWindow().getDecorView(), "书店与书单"));
	}

	@Test
	public void chosenCityReloadsLocalNewsAndItsCultureHeaderOpensTheCultureScreen() throws Exception {
		Activity main = AppDriver.launchToMain();
		ListView list = localList(main);
		AppDriver.clickText(row(list, "广州市,天河区"), "广州市,天河区");
		Intent pick = shadowOf(AppDriver.app()).getNextStartedActivity();
		Activity cities = AppDriver.start(pick);
		cities.findViewById(R.id.common_second_topbar_iv_search).performClick();
		AppDriver.settle();
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.fragment_home_et_search)).setText("fs");
		AppDriver.settle();
		AppDriver.clickText(search.getWindow().getDecorView(), "广东省佛山市");
		assertTrue(cities.isFinishing());
		Thread.sleep(1600); // the list refreshes at most every 1.5 s
		shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		AppDriver.settle();
		InformationMainFragment info = (InformationMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
		list = (ListView) info.adapter.getFragment(0).getView().findViewById(R.id.fg_xlistview);
		View header = row(list, "广东省,佛山市");
		assertNotNull(AppDriver.findText(header, "广东省,佛山市"));
		// push is registered again with the new place as its tags (kept by the JPush stand-in)
		java.lang.reflect.Field tags = cn.jpush.android.api.JPushInterface.class.getDeclaredField("tags");
		tags.setAccessible(true);
		assertEquals("[广东省, 佛山市, 440600]", String.valueOf(tags.get(null)));
		header.performClick();
		assertEquals(FoshanFragmentActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void channelRefreshShowsTheTipRowWhichRefreshesAgain() throws Exception {
		Activity main = AppDriver.launchToMain();
		localList(main);
		ListView tech = channel(main, "科技");
		int first = titles(tech).size();
		Thread.sleep(1600);
		((XListView) tech).autoRefresh();
		AppDriver.settle();
		View tip = null;
		for (int i = 0; i < tech.getAdapter().getCount() && tip == null; i++) {
			View v = tech.getAdapter().getView(i, null, tech);
			tip = AppDriver.findText(v, AppUtils.formatTimeAgo(System.currentTimeMillis()) + "看到这里，点击可刷新") != null ? v : null;
		}
		assertNotNull(tip);
		assertTrue(titles(tech).size() > first); // the refresh brought items the first page had not shown
		InformationMainFragment info = (InformationMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
		TextView count = info.adapter.getFragment(info.viewPager.getCurrentItem()).numberTipView;
		count.setText("");
		Thread.sleep(1600);
		AppDriver.clickText(tip, AppUtils.formatTimeAgo(System.currentTimeMillis()) + "看到这里，点击可刷新");
		assertEquals("当前没有新的内容", count.getText().toString()); // the second refresh leaves out all the list shows
		List<String> shown = titles(tech);
		assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
	}

	@Test
	public void channelLoadsMoreWithoutRepeatingAnItem() throws Exception {
		com.bratevel.stub.Backend.start();
		for (int i = 0; i < 45; i++) {
			com.bratevel.stub.Backend.publishNews("n-flash" + i, "t3", "科技快讯" + i); // more than the pages read before the pull-down hold
		}
		Activity main = AppDriver.launchToMain();
		localList(main);
		ListView tech = channel(main, "科技");
		int first = titles(tech).size();
		assertTrue(loadMore(tech));
		List<String> shown = titles(tech);
		assertTrue(shown.toString(), shown.size() > first);
		assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
		assertTrue(loadMore(tech) && loadMore(tech)); // three 加载更多
		com.bratevel.stub.Backend.publishNews("n-new", "t3", "柔性屏阅读器开始量产");
		Thread.sleep(1600); // the list refreshes at most every 1.5 s
		((XListView) tech).autoRefresh();
		AppDriver.settle();
		assertTrue(loadMore(tech)); // then load more, as far as the list goes on
		while (loadMore(tech)) {
		}
		shown = titles(tech);
		assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size()); // the pull-down and the page after it repeat nothing
		assertTrue(shown.toString(), shown.contains("柔性屏阅读器开始量产") && shown.contains("科技快讯0") && shown.size() == 45 + 1 + 11); // each item once
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("电子墨水屏阅读器迎来彩色时代", "图集：国际消费电子展上的阅读新品", "语音朗读功能如何帮助视障读者",
				"电子书包进入课堂试点", "开源阅读器发布新版本", "护眼屏幕标准征求意见", "图书馆上线智能借还柜", "有声书平台引入人工智能配音", "数字期刊支持离线下载",
				"电子纸价签走进超市", "古籍数字化工程完成首批"))); // every 科技 item of the seed (年度会员限时优惠 is its banner)
		ListView culture = channel(main, "文化"); // a pull-down with a new item keeps the channel's banner and both its items
		com.bratevel.stub.Backend.publishNews("n-new2", "t4", "社区书房开放预约");
		Thread.sleep(1600);
		((XListView) culture).autoRefresh();
		AppDriver.settle();
		assertTrue(titles(culture).toString(), titles(culture).contains("社区书房开放预约"));
		com.bratevel.common.view.XListViewBanner top = (com.bratevel.common.view.XListViewBanner) ofClass(culture, com.bratevel.common.view.XListViewBanner.class);
		assertNotNull(AppDriver.findText(top, "专题：城市阅读季"));
		assertEquals("独立书店的第二春", ((ArticleBean2) top.bannerItems.get(1)).title);
		com.bratevel.stub.Backend.stop(); // the item published here is not kept for the next test
	}

	/** Taps the list's footer 加载更多 if the list offers a further page; whether it did. */
	private static boolean loadMore(ListView list) throws Exception {
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		if (AppDriver.findText(footer, "加载更多") == null) {
			return false;
		}
		AppDriver.clickText(footer, "加载更多");
		return true;
	}

	/** The titles of the news items the list shows. */
	static List<String> titles(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ArticleBean2 && ((ArticleBean2) item).id != null) {
				out.add(((ArticleBean2) item).title);
			}
		}
		return out;
	}

}
