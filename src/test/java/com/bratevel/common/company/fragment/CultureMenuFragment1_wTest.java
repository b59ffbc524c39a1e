/*
 * Checks the culture tab a company member sees: the company title, the ten module labels and the
 * unread marks, and that opening announcements clears its mark and lists a notice.
 */
package com.bratevel.common.company.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CultureMenuFragment1_wTest {
	@Test
	public void cultureTabShowsTitleModulesAndUnreadMarks() throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		View root = main.getWindow().getDecorView();
		assertNotNull(AppDriver.findText(root, "示例文化"));
		for (String module : new String[] {"同事圈", "通讯录", "老板信箱", "活动", "问卷", "公告", "内部新闻", "发展历程", "相册", "内刊"}) {
			assertNotNull(module, AppDriver.findText(root, module));
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_announce_count_tv).getVisibility());
		// The new-mark is looked up through the label's parent, so it must sit in the same item
		// layout as the 公告 label.
		View annBadge = ((View) AppDriver.findText(root, "公告").getParent()).findViewById(R.id.item_culture_menu_tv_newtag);
		assertEquals(View.VISIBLE, annBadge.getVisibility());
		AppDriver.clickText(root, "公告");
		// INVISIBLE rather than GONE: the mark is hidden but still takes its space in the item.
		assertEquals(View.INVISIBLE, annBadge.getVisibility());
		assertNotNull(AppDriver.findText(root, "关于五一假期安排的通知"));
	}
}
