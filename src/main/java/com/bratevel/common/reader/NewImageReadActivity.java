/*
 * Full-screen pager over the images in AppState.currentMagazine.mediaList, opened at that
 * magazine's index with a "page/total" counter and a per-image title. Each page's image loads as a
 * LoadImageTask on TaskExecutor, recorded in loadTasks by page index, so no second task starts for
 * a page while an entry exists. Cache file names use the MD5 of the image URL under the folder
 * named by AppState.currentTitle. finish clears both AppState fields.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.img.view.ImagePager;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.MyReadLayout;

import java.util.List;

public class NewImageReadActivity extends Activity {
	ImagePager imageAdapter;
	boolean fromHudong;
	boolean loadAFinal;
	public List imageList;
	int sourceIndex;
	TextView pageIndexView;
	private TextView titleView;
	private ImageView downloadButton;

	/**
	 * Maps page index to LoadImageTask. An index with no entry, or a null entry, counts as not
	 * loading.
	 */
	SparseArray loadTasks = new SparseArray();
	boolean isShareEnabled = false;

	// 该页尚无加载任务时开始加载图片
	final void loadImage(int index) {
		String path = getItemPath(index);
		getItemTitle(index);
		// Nothing starts for an out-of-range index (the path is null), for an item with an empty
		// url, or when a task is already recorded for the index.
		if (!TextUtils.isEmpty(path) && getLoadTask(index) == null) {
			LoadImageTask task = new LoadImageTask(this, path, index);
			TaskExecutor.execute(task);
			loadTasks.put(index, task);
		}
	}

	final String getItemTitle(int index) {
		if (index < 0 || index >= imageList.size()) {
			return null;
		}
		ListItemSubMediaBean bean = (ListItemSubMediaBean) imageList.get(index);
		return bean.title;
	}

	final LoadImageTask getLoadTask(int position) {
		return (LoadImageTask) loadTasks.get(position);
	}

	final void cancelLoadTask(int position) {
		LoadImageTask task = getLoadTask(position);
		if (task != null) {
			task.cancel();
		}
		// The entry is cleared even when no task existed, so a later loadImage for this index
		// starts a new task.
		loadTasks.put(position, null);
	}

	public final String getItemPath(int index) {
		if (index < 0 || index >= imageList.size()) {
			return null;
		}
		ListItemSubMediaBean bean = (ListItemSubMediaBean) imageList.get(index);
		return bean.url;
	}

	private String basePath = null;

	/**
	 * The file name is the MD5 of the item url, placed under basePath, which is the value of
	 * AppState.currentTitle read in onCreate.
	 */
	public final String getCachePath(int index) {
		return AppUtils.getArticleResourcePath(basePath,
				AppUtils.md5(getItemPath(index)));
	}

	@Override
	public void finish() {
		super.finish();
		// These shared fields carry the magazine and title from the launching screen. Once they
		// are cleared, a later open without new data finishes at once in onCreate.
		AppState.currentMagazine = null;
		AppState.currentTitle = null;
		overridePendingTransition(R.anim.fade_no, R.anim.scale_out);
	}

	Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		System.gc();
		// Without a magazine and its media list there is nothing to show. The return stops
		// onCreate before any view is touched.
		if (AppState.currentMagazine == null
				|| AppState.currentMagazine.mediaList == null) {
			finish();
			return;
		}
		loadAFinal = getIntent().getBooleanExtra("isLoadAFinal", true);
		fromHudong = getIntent().getBooleanExtra("fromHudong", false);
		// Sharing requires read mode 3 in the shared MyReadLayout field and, a few lines below, a
		// non-empty cache folder name.
		isShareEnabled = MyReadLayout.readMode == 3;
		setContentView(R.layout.activity_new_read_img);
		imageList = AppState.currentMagazine.mediaList;
		sourceIndex = AppState.currentMagazine.sourceIndex;
		basePath = AppState.currentTitle;
		isShareEnabled = isShareEnabled
				&& !TextUtils.isEmpty(basePath);
		int startIndex = AppState.currentMagazine.index;
		int imageCount = imageList.size();
		LogUtil.debug("mg", "itemmedias... " + imageList.size());
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.read_img_control_main_rl);
		titleView = (TextView) findViewById(R.id.read_img_title_tv);
		pageIndexView = (TextView) findViewById(R.id.read_img_page_tv);
		downloadButton = (ImageView) findViewById(R.id.read_img_down_iv);
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		imageAdapter = new ImageReadPager(this, this, imageCount);
		// -1, -1 is MATCH_PARENT for width and height, so the pager fills the layout.
		layout.addView(imageAdapter, -1, -1);
		// The counter is 1-based: startIndex 2 of 5 images shows "3/5".
		pageIndexView.setText((startIndex + 1) + "/" + imageCount);
		setTitle(startIndex);
		imageAdapter.setCurrentPage(startIndex, imageCount);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			handle = true;
		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	@Override
	public void setTitle(int page) {
		String title = getItemTitle(page);
		// Out-of-range pages and empty titles blank the title view instead of leaving the previous
		// page's text.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText("");
		}
	}
}
