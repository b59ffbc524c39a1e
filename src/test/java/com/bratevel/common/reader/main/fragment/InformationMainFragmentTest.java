package com.bratevel.common.reader.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.reader.NewReaderActivity;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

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
		throw new AssertionError("no row " + title);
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
	public void localChannelShowsCityHeaderAndOpensArticleInReaderWhichShares() throws Exception {
		ListView list = localList(AppDriver.launchToMain());
		assertNotNull(AppDriver.findText(row(list, "广州市,天河区"), "广州市,天河区"));
		row(list, "独立书店的第二春").performClick();
		Intent reader = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(NewReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(0, reader.getIntExtra("flag", -1));
		Activity page = AppDriver.start(reader);
		assertNotNull(AppDriver.findText(page.getWindow().getDecorView(), "独立书店的第二春"));
		AppDriver.clickText(page.getWindow().getDecorView(), "收藏");
		assertNotNull(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
	}

}
