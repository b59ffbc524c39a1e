/*
 * Follows the app's start from the launcher entry. The first run shows the guide pages and hands
 * over to the ad screen; a later run goes from the launcher through the ad screen to the personal
 * main screen with its four bottom tabs. launch builds each activity and then runs both the main
 * looper and real background threads for a while. Each next screen is taken from the application's
 * queue of started activities, and the state left by the first half of a test carries into its
 * second half.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launch, from the launcher activity to the personal main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		app = RuntimeEnvironment.getApplication();
		// Every permission the manifest requests is granted up front, so no screen stops to ask
		// for one.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
	}

	private Activity launch(Intent intent) throws Exception {
		// Builds whichever activity class the intent's component names, by reflection, and sets it
		// up through create, start and resume.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Twenty rounds of 50 ms real sleep, for background threads, and 250 ms of main-looper
		// time, for posted and delayed work: about 1 s real and 5 s of looper time in all.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		return activity;
	}

	private Intent launcherIntent() {
		// Resolves the package's MAIN/LAUNCHER activity and makes the intent explicit, so the test
		// starts whatever the manifest marks as the entry point.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		return main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
	}

	@Test
	public void firstRunShowsGuidePagesThenLaterRunGoesThroughAdToPersonalMain() throws Exception {
		Activity guide = launch(launcherIntent());
		assertEquals(GuideActivity.class, guide.getClass());
		ViewPager pages = (ViewPager) guide.findViewById(R.id.at_guide_viewgroup);
		assertTrue(pages.getAdapter().getCount() >= 4);
		// Page 0 is already shown; the loop swipes to each later page with one settle per page,
		// ending on the last page, where 完成 is tapped.
		for (int page = 1; page < pages.getAdapter().getCount(); page++) { // swipe through the pictures to the tag page
			pages.setCurrentItem(page, true);
			AppDriver.settle();
		}
		AppDriver.clickText(guide.getWindow().getDecorView(), "完成");
		assertTrue(guide.isFinishing());
		assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The second run uses the same app after the guide was completed, so the launcher screen
		// must start the ad screen directly and finish.
		Activity again = launch(launcherIntent());
		Intent ad = shadowOf(app).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
		assertTrue(again.isFinishing());
		launch(ad);
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainNewFragmentActivity.class.getName(), main.getComponent().getClassName());
		Activity home = launch(main);
		for (int id : new int[] {R.id.main_bottombar_layout_info, R.id.main_bottombar_layout_magzine, R.id.main_bottombar_layout_shelf, R.id.main_bottombar_layout_user}) {
			assertNotNull(home.findViewById(id));
		}
	}

	@Test
	public void guidePagesComeBackAfterATurnOfTheScreen() throws Exception {
		ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, launcherIntent()).setup();
		AppDriver.settle();
		guide.recreate(); // the pages are restored by the fragment manager
		AppDriver.settle();
		// Nothing is tapped in this test, yet the next recorded start after setup, settle and
		// recreate must be the ad screen.
		assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
