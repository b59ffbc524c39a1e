/*
 * Checks that the heart on an issue's detail favourites and then unfavourites the issue for a
 * signed-in reader, with a toast each time. openFirstIssue, also used by OfflineReadingTest, logs
 * in, relaunches, opens the magazine tab and taps the first cover. heart compares the icon by the
 * resource id its drawable was created from.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MagzineDetailFragment1Test {
	/** A signed-in reader on the detail of the issue under the first cover of the magazine home (城市画报 第10期). */
	static Activity openFirstIssue() throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000001", "123456");
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		return MagazineFragment1Test.tapFirstCover(main);
	}

	private static int heart(Activity main) {
		// Robolectric's drawable shadow records the resource id the drawable was loaded from, and
		// that id tells ic_love from ic_love_fill.
		return Shadows.shadowOf(((ImageView) find(main, R.id.at_magzine_detail_iv_love)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void favouriteThenUnfavouriteAndTheHeartFollows() throws Exception {
		Activity main = openFirstIssue();
		assertEquals(R.drawable.ic_love, heart(main));
		find(main, R.id.at_magzine_detail_iv_love).performClick();
		AppDriver.settle();
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.ic_love_fill, heart(main));
		find(main, R.id.at_magzine_detail_iv_love).performClick();
		AppDriver.settle();
		assertEquals("已取消收藏", toast());
		assertEquals(R.drawable.ic_love, heart(main));
	}
}
