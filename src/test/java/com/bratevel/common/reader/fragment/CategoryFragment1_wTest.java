/*
 * Checks the reading tab of a company member: tapping a section header or a category cell opens a
 * list page holding only that section's or category's magazines, and in a book category each cell
 * opens that book's detail. section finds a section row whether or not the list has laid it out,
 * listed gathers every text the list page's adapter would show, and tapHeader clicks a section's
 * header view. Back returns to the reading room between checks, so each lookup is made again
 * afterwards.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.view.MyMagItemView_w;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragment1_wTest {
	/** A company member's reading room (阅读 tab). */
	private static Activity readingRoom() throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		return main;
	}

	/** The reading room's section row whose header or a cell shows the text (a shown row first, as laid out). */
	private static View section(Activity main, String text) {
		ListView list = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		// Rows the list has already laid out are searched first; only if none holds the text are
		// adapter rows built.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.findText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		// Header and footer positions are skipped; each other position gets a fresh view from
		// getView with no view to reuse.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Measured at an exact 720 px width and unspecified height, so the row takes its
			// natural height before layout.
			row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight()); // as the list lays out a row it scrolls to: its cells
			if (AppDriver.findText(row, text) != null) {
				return row;
			}
		}
		// Reached only when no row, laid out or built, shows the text.
		throw new AssertionError("no section shows " + text);
	}

	/** Every text of every row of the list page now on top. */
	private static List<String> listed(Activity main) {
		// The list page on top is looked up with another test class's find helper.
		ListView list = (ListView) UserLoginRegisterFragment1Test.find(main, R.id.fr_category_gv);
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// Unlike section, every adapter position is read, headers and footers included, and each
		// view is built but never measured or laid out.
		for (int i = 0; i < a.getCount(); i++) {
			texts(a.getView(i, null, list), out);
		}
		return out;
	}

	private static void texts(View v, List<String> out) {
		// Collects non-empty texts depth-first, parent before children, in child order.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
	}

	private static void tapHeader(Activity main, String title) throws Exception {
		// The header is the first child of the row's MyMagItemView_w, and that child, not the
		// whole row, takes the click.
		MyMagItemView_w row = (MyMagItemView_w) section(main, title).findViewById(R.id.list_frist_root_linearlayout);
		row.getChildAt(0).performClick();
		AppDriver.settle();
	}

	@Test
	public void eachSectionHeaderListsItsOwnMagazines() throws Exception {
		Activity main = readingRoom();
		tapHeader(main, "内刊");
		// If the title bar is missing, this compares against null and fails as a mismatch rather
		// than with a NullPointerException.
		assertEquals("内刊", UserLoginRegisterFragment1Test.find(main, R.id.common_second_topbar_tv_title) == null ? null
				: ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.common_second_topbar_tv_title)).getText().toString());
		List<String> inner = listed(main);
		assertEquals(true, inner.contains("示例文化内刊 春季号") && inner.contains("示例文化内刊 冬季号"));
		// A magazine from another section must not appear in the inner-magazine list.
		assertEquals(false, inner.contains("城市画报 第10期"));
		main.onBackPressed();
		AppDriver.settle();
		tapHeader(main, "老板推荐");
		List<String> boss = listed(main);
		assertEquals(true, boss.contains("城市画报 第10期"));
		assertEquals(false, boss.contains("示例文化内刊 春季号"));
	}

	@Test
	public void categoryCellListsThatCategorysMagazines() throws Exception {
		Activity main = readingRoom();
		AppDriver.clickText(section(main, "新闻时事"), "新闻时事");
		List<String> listed = listed(main);
		assertEquals(true, listed.contains("时事周刊 第18期") && listed.contains("时事周刊 第17期"));
		assertEquals(false, listed.contains("城市画报 第10期"));
		main.onBackPressed();
		AppDriver.settle();
		AppDriver.clickText(section(main, "图书"), "图书"); // a book category: each cell opens that book's detail
		for (String book : new String[] {"阅读的方法", "城市与书店"}) {
			ListView grid = (ListView) UserLoginRegisterFragment1Test.find(main, R.id.fr_category_gv);
			// The list is looked up again on each pass, since back has returned to it; the click
			// goes to the book's title in the first content row, at position getHeaderViewsCount.
			AppDriver.clickText(grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid), book);
			assertEquals(book, ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.at_magzine_detail_tv_title)).getText().toString());
			main.onBackPressed();
			AppDriver.settle();
		}
	}
}
