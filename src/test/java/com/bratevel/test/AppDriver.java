package com.bratevel.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the app from its launcher activity, as a later run, and follows the screens it opens. */
public final class AppDriver {
	private AppDriver() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stand-in, grants the manifest's permissions and runs the launcher through the ad to the main screen. */
	public static Activity launchToMain() throws Exception {
		// Robolectric keeps app statics between tests: drop the singletons that hold an earlier test's context (and its prefs).
		for (String name : new String[] {"common.account.DataRepository", "common.account.LocationManager", "common.account.UpdateChecker",
				"common.account.ModuleStatsLoader", "common.upload.OssUploader", "common.db.UserMagazineDao", "common.download.DownloadManager"}) {
			java.lang.reflect.Field instance = Class.forName("com.bratevel." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Backend.start();
		Application app = app();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Intent intent = main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		Activity activity = start(intent);
		if (!activity.isFinishing()) { // a first run shows the guide pages: launch again as a later run
			activity = start(intent);
		}
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			activity = start(intent);
		}
		return activity;
	}

	/** Logs in as a user does (the Me tab, its login row, the form's phone and password, 登录), then starts again: a company member reaches the company main screen. */
	public static Activity loginAndRelaunch(String phone, String password) throws Exception {
		Activity main = launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		settle();
		main.findViewById(R.id.ft_person_center_layout_notlogin).performClick();
		settle();
		View page = main.getWindow().getDecorView();
		((TextView) last(page, R.id.activity_login_et_email)).setText(phone);
		((TextView) last(page, R.id.activity_login_et_pw)).setText(password);
		last(page, R.id.activity_login_commit_tv).performClick();
		settle();
		return launchToMain();
	}

	/** The last view under root with this id: pushed pages are added after the ones below them. */
	public static View last(View root, int id) {
		View found = root.getId() == id ? root : null;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = last(((ViewGroup) root).getChildAt(i), id);
			found = v != null ? v : found;
		}
		return found;
	}

	/** The first shown view under root whose text is the given text (null when none). */
	public static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the shown text as a user would: the nearest view with a click listener, or the list row holding it; then settles. */
	public static void clickText(View root, String text) throws Exception {
		View v = findText(root, text);
		if (v == null) {
			throw new AssertionError("no view shows " + text);
		}
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		}
		settle();
	}

	/** Creates the activity an intent names through the host, and lets its work settle. */
	public static Activity start(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the next activity the app asked for (null when none). */
	public static Activity next() throws Exception {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Lets background tasks finish and the main thread's messages (and short delays) run. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
	}
}
