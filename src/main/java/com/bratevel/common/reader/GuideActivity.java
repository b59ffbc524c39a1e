/*
 * Entry screen that runs app start-up. onCreate adds a launcher shortcut once and closes a
 * duplicate launcher start. It calls initialize when the needed permissions are granted, and
 * otherwise requests them through PermissionHelper with a GuideCallback. initialize starts
 * location updates, records the screen width and runs AppInitializer. It then either goes straight
 * to the ad screen or, on first run, builds the guide pager, whose pages sit in the shared
 * fragments list read by GuideActivity$MyPagerAdapter. JPush is told of each pause and resume.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.permission.core.PermissionHelper;
import com.bratevel.common.account.AppInitializer;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.LocationManager;
import com.bratevel.common.guide.fragment.GuideFragment;
import com.bratevel.common.guide.fragment.GuideInfoTask;
import com.bratevel.common.guide.fragment.InformationTagFragment;
import com.bratevel.common.guide.fragment.MagazineTagFragment;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.common.util.PermissionDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {

	/**
	 * Page order matters, because the adapter serves these fragments by index.
	 */
	List fragments = new ArrayList();
	InformationTagFragment infoFragment;
	private ViewPager viewPager;
	private View container;
	
	/**
	 * Called by onCreate when permissions are already granted. setContentView happens here, so
	 * until then the activity has no layout.
	 */
	final void initialize()
	{
		LocationManager.getInstance(getApplicationContext()).start(new GuideDataListener(this));
		setContentView(R.layout.activity_guide);
		container = findViewById(R.id.at_guide_viewgoup);
		if (AppPrefs.isReadModel(this)) {
			container.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			container.setBackgroundColor(getResources().getColor(R.color.white));
		}

		DisplayMetrics localMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localMetrics);
		// AppState.currentPage holds the display width in pixels, for example 1080 on a
		// 1080-pixel-wide screen.
		AppState.currentPage = localMetrics.widthPixels;

		new AppInitializer(getApplicationContext()).initialize();

		// Only the first run sees the guide. clearFirstRun makes later starts take the branch that
		// opens the ad screen and finishes.
		if (!AppPrefs.isFirstRun(this)) {
			//不是第一次运行，直接进入广告页
			ActivityNavigator.openAd(this);
			finish();
		} else {
			AppPrefs.clearFirstRun(this);
			viewPager = (ViewPager) findViewById(R.id.at_guide_viewgroup);
			GuideFragment guideFragment1 = new GuideFragment(R.drawable.guide1,null);
			GuideFragment guideFragment2 = new GuideFragment(R.drawable.guide2,null);
			GuideFragment guideFragment3 = new GuideFragment(R.drawable.guide3,null);
			// Only the fourth guide page receives the ViewPager.
			GuideFragment guideFragment4 = new GuideFragment(R.drawable.guide4, viewPager);
			infoFragment = new GuideInformationFragment(this);
			infoFragment.setViewPager(viewPager);
			MagazineTagFragment magizineFragment = new GuideMagazineFragment(this);
			infoFragment.loadTags();
			magizineFragment.loadTags();
			fragments.add(guideFragment1);
			fragments.add(guideFragment2);
			fragments.add(guideFragment3);
			fragments.add(guideFragment4);
			// The pager has five pages: four guide images, then the information tag page.
			fragments.add(infoFragment);

			GuideActivity$MyPagerAdapter localMyPagerAdapter = new GuideActivity$MyPagerAdapter(this, getSupportFragmentManager());
			viewPager.setAdapter(localMyPagerAdapter);
		}

		// Runs in both branches, including after finish has been called on a later start.
		GuideInfoTask guideInfoTask = new GuideInfoTask(DataRepository.getInstance(this.getApplicationContext()), this.getApplicationContext());  
		TaskExecutor.execute(guideInfoTask);
	}

	/**
	 * Static helper that shows the permission dialog with two empty strings and a
	 * GuideDialogCallback.
	 */
	static void showPermissionDialog(GuideActivity guideActivity)
	{
		PermissionDialog.showPermissionDialog(guideActivity, "", "", new GuideDialogCallback(guideActivity));
	}

	@Override
	public void finish()
	{
		super.finish();
		// Start-up screens close with a right-in, left-out transition rather than the default.
		this.overridePendingTransition(R.anim.right_in_anim, R.anim.left_out_anim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the information page only while it is visible. Nothing is forwarded before
		// the pager shows it, or when the guide was skipped and infoFragment stays null.
		if (infoFragment != null) {
			if (infoFragment.isVisible()) {
				infoFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		// The shortcut broadcast is sent once. The duplicate=false extra asks the launcher not to
		// add a second copy, and the flag saved afterwards stops repeats.
		if (!AppPrefs.isShortCutAdded(this)) {
			Intent localIntent1 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			localIntent1.putExtra("duplicate", false);
			localIntent1.putExtra("android.intent.extra.shortcut.NAME", getResources().getString(R.string.app_name));
			localIntent1.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_zd));
			Intent localIntent2 = new Intent(this, GuideActivity.class);
			localIntent2.setAction("android.intent.action.MAIN");
			localIntent2.addCategory("android.intent.category.LAUNCHER");
			localIntent1.putExtra("android.intent.extra.shortcut.INTENT", localIntent2);
			sendBroadcast(localIntent1);
			AppPrefs.markShortCutAdded(this);
		}
		// When this activity is not the root of its task and was started as the launcher's main
		// entry, it closes at once and returns before any set-up.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {
				// 已经运行了，建议关闭当前activity
				finish();
				return;
			}
		}
		
		if (PermissionHelper.getInstance().hasPermissions(this, PermissionConstants.PERMISSIONS)) {
			initialize();
		} else {
			PermissionHelper.getInstance().requestPermissions(this, PermissionConstants.PERMISSIONS, new GuideCallback(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Grant results are handed to PermissionHelper, which issued the request in onCreate.
		PermissionHelper.getInstance().onRequestPermissionsResult(permissions,grantResults);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause above, once per resume.
		JPushInterface.onResume(this);
	}
}
