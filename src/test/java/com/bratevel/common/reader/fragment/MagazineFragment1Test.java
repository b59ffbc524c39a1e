/*
 * Checks the magazine tab against the data Backend serves, without a login. It covers the home
 * list and its banner count, the category page and its tabs, the search dialog's hot words, an
 * issue's detail, its full catalogue and its comments. openMagazineTab launches to the main screen
 * and taps the magazine bottom tab. tapFirstCover then opens the first cover of the first list
 * row, and MagzineDetailFragment1Test and PersonCenterFragmentTest reuse it to reach the same
 * issue. List rows are built through getAdapter().getView at positions offset by the header count,
 * because header views come first in the adapter.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.reader.CommentActivity;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MagazineFragment1Test {
	private static Activity openMagazineTab() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		return main;
	}

	/** The magazine shown under the top list row that holds magazines: tap its first cover. */
	private static Activity openFirstIssue() throws Exception {
		return tapFirstCover(openMagazineTab());
	}

	/** On the magazine home: taps the first cover of the top list row that holds magazines. */
	static Activity tapFirstCover(Activity main) throws Exception {
		ListView list = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		// The first data row sits at position getHeaderViewsCount; getView with a null convertView
		// inflates a fresh row for it.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.list_frist_root_linearlayout);
		// In the row's root layout, child 0 is the section title (see
		// homeShowsTheServersSectionsAndBanner) and child 1 is the grid of covers.
		GridView grid = (GridView) row.getChildAt(1);
		// Clicking cover 0 opens that issue's detail, and the settle that follows lets the detail
		// load before callers read it.
		grid.getAdapter().getView(0, null, grid).performClick();
		AppDriver.settle();
		return main;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Ids are looked up inside fragment_main_magazine_control, so only views of the page
		// hosted there are read.
		return text(a.findViewById(R.id.fragment_main_magazine_control), id);
	}

	@Test
	public void homeShowsTheServersSectionsAndBanner() throws Exception {
		Activity main = openMagazineTab();
		ListView list = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		// the followed categories (the defaults 时尚生活, 新闻时事) and 精选文章
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The banner tip is a header view, so it is found by searching the list itself rather than
		// a row.
		assertEquals("您可以阅读11种杂志", text(list, R.id.xlist_banner_tip_count));
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("时尚生活", ((TextView) ((ViewGroup) row.findViewById(R.id.list_frist_root_linearlayout)).getChildAt(0)).getText().toString());
	}

	@Test
	public void categoryButtonListsCategoriesAndTheirNewestIssues() throws Exception {
		Activity main = openMagazineTab();
		main.findViewById(R.id.fg_magazine_category).performClick();
		AppDriver.settle();
		assertEquals("分类", text(main, R.id.common_second_topbar_tv_title));
		View page = main.findViewById(R.id.fragment_main_magazine_control);
		// The tabs view's first child is the container whose children are the tab labels, in
		// category order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.fg_information_tabs)).getChildAt(0);
		assertEquals("时尚生活", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("图书", ((TextView) tabs.getChildAt(tabs.getChildCount() - 1)).getText().toString());
		ListView first = (ListView) page.findViewById(R.id.fg_xlistview);
		View item = first.getAdapter().getView(first.getHeaderViewsCount(), null, first);
		assertEquals("城市画报 第10期", ((TextView) item.findViewById(R.id.item_magzine_category_tv_title)).getText().toString());
		// The new tab becomes the pager's current item, which is why the 图书 list is read from
		// getCurrentItem below.
		tabs.getChildAt(tabs.getChildCount() - 1).performClick(); // 图书: the books that category holds
		AppDriver.settle();
		ViewPager pager = (ViewPager) page.findViewById(R.id.fg_information_viewpage);
		// The fragment for the current page supplies the view that holds the 图书 list.
		ListView books = (ListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.fg_xlistview);
		item = books.getAdapter().getView(books.getHeaderViewsCount(), null, books);
		assertEquals("阅读的方法", ((TextView) item.findViewById(R.id.item_magzine_category_tv_title)).getText().toString());
		item.performClick(); // the book's own detail
		AppDriver.settle();
		assertEquals("阅读的方法", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.at_magzine_detail_tv_title)).getText().toString());
	}

	@Test
	public void searchBoxShowsTheServersHotWords() throws Exception {
		Activity main = openMagazineTab();
		main.findViewById(R.id.fg_magazine_layout_search).performClick();
		AppDriver.settle();
		// The search box opens a dialog, and the latest shown dialog is that one.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		GridView hot = (GridView) dialog.findViewById(R.id.fragment_home_search_hot_gridview);
		// Exactly six hot words are expected, with 城市画报 first.
		assertEquals(6, hot.getAdapter().getCount());
		assertEquals("城市画报", text(hot.getAdapter().getView(0, null, hot), R.id.item_search_hot_tv));
	}

	@Test
	public void tappingACoverOpensTheIssueDetail() throws Exception {
		Activity main = openFirstIssue();
		assertEquals("城市画报 第10期", text(main, R.id.at_magzine_detail_tv_title));
		assertEquals("价格：￥8.00元", text(main, R.id.at_magzine_detail_tv_price));
		assertEquals("版权：  城市画报社", text(main, R.id.at_magzine_detail_tv_copyright));
		ViewGroup toc = (ViewGroup) main.findViewById(R.id.at_magzine_detail_mulu);
		assertEquals("封面故事：夜色里的城市", ((TextView) toc.getChildAt(0).findViewById(R.id.item_magzine_detail_mulu_tv)).getText().toString());
		ViewGroup other = (ViewGroup) main.findViewById(R.id.at_magzine_detail_twoview_over);
		// The other issues strip lists earlier issues, the first being 第9期.
		assertEquals("第9期", ((TextView) other.getChildAt(0).findViewById(R.id.list_fg_twoview_item_title_tv)).getText().toString());
	}

	@Test
	public void allArticlesOpensTheCatalogueUnderTheIssuesName() throws Exception {
		Activity main = openFirstIssue();
		main.findViewById(R.id.at_magzine_detail_tv_more_jx).performClick();
		AppDriver.settle();
		// findViewById returns the first view with an id, so the catalogue's title is read through
		// AppDriver.last instead, giving the issue's name.
		assertEquals("城市画报 第10期", ((TextView) AppDriver.last(main.getWindow().getDecorView(), R.id.common_second_topbar_tv_title)).getText().toString());
	}

	@Test
	public void commentButtonOpensTheIssuesComments() throws Exception {
		Activity main = openFirstIssue();
		main.findViewById(R.id.at_magzine_detail_iv_comment).performClick();
		// peekNextStartedActivity reads the intent without consuming it, leaving it for
		// AppDriver.next.
		Intent started = Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), started.getComponent().getClassName());
		Activity comments = AppDriver.next();
		assertTrue(comments instanceof CommentActivity);
		// the stand-in's one comment on this issue (m11)
		ListView list = (ListView) comments.findViewById(R.id.at_magizne_comment_xlistview);
		// Header and footer views are subtracted, leaving exactly one comment row.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(AppDriver.findText(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "这期封面很好看。") != null);
	}
}
