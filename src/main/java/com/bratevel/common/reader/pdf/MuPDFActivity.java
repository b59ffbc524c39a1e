/*
 * Activity that shows a PDF magazine. onCreate reads the path, ids, title and cover url from the
 * intent, shows a loading dialog and hands OpenDocumentTask to TaskExecutor; that task opens the
 * MuPDFCore and posts PageRenderTask, which builds the page view, the preview list and the menu.
 * The helper classes in this package read and write its package-private fields directly, so core,
 * overlayView, pageList, pageAdapter and mainMenu stay null until the render task has run. The
 * handler shows currentPage on overlayView, so currentPage has to be set before a message is sent.
 * finish stores the reading progress and a resume page, and onDestroy logs how long the magazine
 * was read.
 */
package com.bratevel.common.reader.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dooland.AndroidCode;
import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.img.view.MyImageView;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.page.cache.PreviewCache;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.analytics.core.AnalyticsManager;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.view.mupdf.InstanceHolder;
import com.bratevel.view.mupdf.PagePreviewAdapter;
import com.bratevel.view.mupdf.PageFlipView;
import com.bratevel.view.mupdf.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/** 
 * 文章页面展示
 * 
 */
public class MuPDFActivity extends Activity {

	String magId, path, title, url;
	/**
	 * Holds the last orientation read from the configuration; landscape selects two-page spreads.
	 */
	int orientation;
	MuPDFCore core;
	PageFlipView overlayView;
	LoadingDialog progressHelper;
	PagePreviewAdapter pageAdapter;
	PreviewCache pagePreviews;

	/**
	 * Page the next handler message will show. It is a spread index in two-page mode and a page
	 * index otherwise.
	 */
	int currentPage;
	Handler handler = new UiHandler(this);
	View mainMenu;
	TwoWayView pageList;
	boolean menuVisible = false;
	TextView titleView;
	ImageView backButton;
	MyImageView emptyImageView;

	/**
	 * 调整预览列表的偏移, 使传入位置居中
	 */
	void scrollToPage(final int p) {
		// An offset can only be computed from a measured child. With a list 1000 wide and children
		// 120 wide, two-page mode gives 500 - 120 = 380, and single mode centres one child at 500
		// - 60 = 440.
		if (pageList.getChildCount() > 0) {
			View child = pageList.getChildAt(0);
			int w = child.getMeasuredWidth();
			if (w > 0) {
				if (core.getDisplayPages() == 2)
					pageList.setSelectionFromOffset(p, pageList.getWidth() / 2 - w);
				else
					pageList.setSelectionFromOffset(p, pageList.getWidth() / 2 - w / 2);
			}
		} else {
			// While the list has no children it is hidden, and ShowPageTask shows it again and
			// retries after 300 ms.
			pageList.setVisibility(View.INVISIBLE);
			pageList.postDelayed(new ShowPageTask(this, p), 300);
		}
	}

	private long startTime; // for analytics

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// onDestroy subtracts this value to get the read duration.
		startTime = System.currentTimeMillis(); // for analytics
		progressHelper = new LoadingDialog(this);
		path = intent.getExtras().getString("path");
		magId = intent.getExtras().getString("magId");
		brandId = intent.getExtras().getString("brandId");
		title = intent.getExtras().getString("title");
		url = intent.getExtras().getString("url");
		
		setContentView(R.layout.activity_pdf_new_main);
		progressHelper.show();
		// The loading dialog stays up until PageRenderTask dismisses it.
		TaskExecutor.execute(new OpenDocumentTask(this));
		
	}

	/**
	 * 记录keyflag
	 */
	void logKeyFlag(String magPath) {
		AndroidCode instance = AndroidCode.getInstance();
		String path = DeviceUtil.getDeviceId(getApplicationContext());
		// Nothing is logged when no device id is available.
		if (path != null) {
			String key = instance.os(path);
			LogUtil.error("mg", "flag  : " + instance.op(magPath, key));
		}
	}

	final MuPDFCore createCore(String path) {
		try {
			core = new MuPDFCore(path);
			InstanceHolder.clearInstance();
		} catch (Exception e) {
			// Any exception makes this return null; OpenDocumentTask checks for null and retries
			// once.
			e.printStackTrace();
			return null;
		}
		return core;
	}

	final void hideMenu() {
		menuVisible = false;
		mainMenu.setVisibility(View.GONE);
	}

	final int getCurrentPage() {
		// Reports page 0 until PageRenderTask has created the overlay.
		if (overlayView != null)
			return overlayView.getCurrentPage();
		return 0;
	}

	public final boolean isMenuVisible() {
		return menuVisible;
	}

	public final void exitReader() {
		// 按返回键时显示左右滑出效果,
		MuPDFActivity.this.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.right_out_anim);
	}

	public void finish() {
		if (progressHelper != null) {
			progressHelper.dismiss();
		}
		// Progress is only saved when the document has at least one page.
		if (core != null && core.countPages() > 0) {
			int currentPage = getCurrentPage() + 1;
			currentPage = Math.max(0, Math.min(core.countPages(), currentPage));  // 避免越界.
			// Integer percentage of the 1-based page: index 4 of 20 pages gives 5 * 100 / 20 = 25.
			int progress = currentPage * 100 / core.countPages();
			UserMagazineDao.getInstance().updateReadProgress(magId, progress, false);
			// Single mode stores the 1-based page. Two-page mode stores twice the spread index,
			// with a minimum of 1, so spread 5 stores 10.
			PrefUtils.saveInt(this, magId, core.getDisplayPages() == 2 ? Math.max(1, 2 * getCurrentPage()) : currentPage);
		}
		// This flag is set only after the key flag has been logged here. PageRenderTask clears it
		// after a document opens, and OpenDocumentTask logs first when it finds the flag set.
		if (!PrefUtils.loadBoolean(this, magId)) {
			logKeyFlag(path);
			PrefUtils.saveBoolean(this, magId, true);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			finish();
		} else if (requestCode == 101 && resultCode >= 0) {
			// The result code is a page index. In two-page mode it becomes its spread, so 7 gives
			// (7 + 1) / 2 = 4, and the handler shows it after 500 ms.
			currentPage = core.getDisplayPages() == 2 ? (resultCode + 1) / 2 : resultCode;
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (core == null) {
			return;
		}
		int page = getCurrentPage();
		// The current spread is first turned back into a page index: spread 3 gives page 5, and
		// spread 0 stays 0.
		if (core.getDisplayPages() == 2)
			page = Math.max(0, page * 2 - 1);
		orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			core.setDisplayPages(2);
		} else {
			core.setDisplayPages(1);
		}
		hideMenu();
		// The page is then mapped into the new mode: page 5 becomes spread 3 in landscape and
		// stays 5 in portrait.
		currentPage = core.getDisplayPages() == 2 ? (page + 1) / 2 : page;
		handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also goes through exitReader, so it plays the same animation as the
			// back button.
			exitReader();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtil.error("mg", "onLowMemory --->warn.....");
	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		LogUtil.error("mg", "onTrimMemory --->warn.....");
	}
	

	private String brandId;

	public void onDestroy() {
		super.onDestroy();
		long endTime = System.currentTimeMillis();
		// Whole seconds since onCreate, truncated, so 95400 ms gives 95.
		long readTime = (endTime - startTime)/1000;
		String readTimeId = magId;
		String readBrandId = brandId;
		
		AnalyticsManager analytics = AnalyticsManager.getInstance();
		// The event puts the account, magazine id, brand id and duration under a single content
		// key.
		Map<String, Object> event = new HashMap<>();
		Map<String, String> content = new HashMap<>();
		content.put("accountId", AppPrefs.getAccountId(this));
		content.put("id", readTimeId);
		content.put("bid", readBrandId);
		content.put("duration", String.valueOf(readTime));
		event.put("content", content);
		analytics.logEvent("magazineReadDuration", event);

	}
}
