/*
 * Article reader that pages through a list of ArticleBean2 in a ViewPager. Each page is a
 * ReaderFragment that loads its article by id for the current company session. Setup waits for the
 * first onResume: read mode 3 loads the page list through PageLoader for magId, while other modes
 * take the list left in AppState.listCache and build the pager at once. On finish, shelf mode
 * stores reading progress; other modes merge changedItems into the cached map, save it and return
 * the final page index to the caller.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.ListInfoAdapter;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.CatalogPopup;
import com.bratevel.common.reader.fragment.ReaderFragment;
import com.bratevel.common.reader.loader.PageLoader;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.MyReadLayout;
import com.bratevel.view.mupdf.PrefUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewReaderActivity extends FragmentActivity {
	ReaderPagerAdapter pagerAdapter;
	ArticleHtmlBuilder dataLoader;
	DataRepository cache;
	/**
	 * 浏览类型
	 */
	int readMode;
	String magId, brandId;
	int startIndex;

	public List itemList = null;
	ViewPager pager;
	LoadingDialog localStore;
	int pageCount = 0;
	int preloadCount = 4;
	private String categoryId = null;
	/**
	 * Changes made while reading. finish publishes this map to AppState.mapCache and, when it is
	 * non-empty, merges it into the cached map.
	 */
	Map changedItems = new HashMap();
	private String sessionKey;
	private boolean isFirstShow = true;

	final void loadPage(final int index) {
		if (isFirstShow) {
			// The first page loads 300 ms later through LoadItemRunnable. Every later call loads
			// immediately.
			new Handler().postDelayed(new LoadItemRunnable(this, index), 300);
		} else {
			loadItemData(index);
		}
		isFirstShow = false;
	}

	final void saveResults(Map result) {
		if (cache != null) {
			// Cache modes (0, 2, 6) write into the local map for categoryId, and other modes write
			// the default map. Nothing is saved when cache is null.
			if (isCacheMode()) {
				cache.saveLocalMap(result, categoryId);
			} else {
				cache.saveDefaultMap(result);
			}
		}
	}

	final void initPager() {
		pager = (ViewPager) findViewById(R.id.at_new_reader_viewpager);
		pager.setPageMargin(0);
		pager.setOnPageChangeListener(new ReaderPageChangeListener(this));
		pagerAdapter = new ReaderPagerAdapter(this);
		pagerAdapter.refreshFragments();
		pager.setAdapter(pagerAdapter);
		LogUtil.debug("any", "currPage...." + startIndex);
		// When starting at page 0 the first page is loaded directly. Any other start index is
		// reached through setCurrentItem, after the page-change listener has been registered
		// above.
		if (startIndex == 0) {
			loadPage(0);
		} else {
			pager.setCurrentItem(startIndex);
		}
		// The catalog popup and its list adapter are built once per activity, and showMenu depends
		// on this having run.
		if (menuPopup == null) {
			menuPopup = new CatalogPopup(this);
			menuAdapter = new ReaderListAdapter(this, this, magId);
			menuAdapter.setItems(itemList);
		}
	}

	final void loadItemData(int pos) {
		// pos must be a valid index into itemList. The fragment loads the article id at pos using
		// sessionKey and readMode.
		pagerAdapter.getFragment(pos).startLoad(sessionKey,
				getItem(pos).articleId, readMode);
	}

	final ArticleBean2 getItem(int position) {
		if (itemList != null) {
			// Returns null only while itemList is unset; an out-of-range position is not checked.
			return (ArticleBean2) itemList.get(position);
		}
		return null;
	}

	final Map getCachedMap() {
		// Cache modes read the local map for categoryId, and other modes read the favorite map.
		// finish merges into whichever map this returns.
		return isCacheMode() ? cache.getLocalMap(categoryId) : cache
				.getFavoriteMap();
	}

	final boolean isShelfMode() {
		return readMode == 3;
	}

	final boolean isCacheMode() {
		// Mode 4 is neither a cache mode here nor a collect mode in isCollectMode.
		return readMode == 2
				|| readMode == 0
				|| readMode == 6;
	}

	final ReaderFragment createReaderFragment() {
		return new ReaderFragmentImpl(this);
	}

	// 浏览类型为 2、4、6 以外时为 true
	final boolean isCollectMode() {
		return readMode != 2 && readMode != 4 && readMode != 6;
	}

	CatalogPopup menuPopup = null;
	private ListInfoAdapter menuAdapter = null;

	public final void showMenu() {
		menuPopup.show(menuAdapter);
	}

	@Override
	public void finish() {
		if (isShelfMode()) {
			if (pageCount != 0) {
				// Progress is an integer percent of pages reached: current item 4 of 10 pages
				// gives (4+1)*100/10 = 50. A pageCount of 0 skips saving, so no division by zero
				// occurs.
				int percent = (pager.getCurrentItem() + 1) * 100 / pageCount;
				UserMagazineDao.getInstance().updateReadProgress(magId,
						percent, true);
				PrefUtils.saveArticleInt(getApplicationContext(), magId,
						pager.getCurrentItem());
			}
		} else {
			AppState.mapCache = changedItems;
			Intent i = new Intent();
			if (pager != null) {
				// An index of -1 tells the caller the page did not change; otherwise the final
				// page index is returned. Without a pager no index extra is sent.
				if (startIndex == pager.getCurrentItem()) {
					i.putExtra("index", -1);
				} else {
					i.putExtra("index", pager.getCurrentItem());
				}
			}
			// Changed entries are merged into the cached map, and the result is saved; when that
			// map is null, null is passed on to saveResults.
			if (!changedItems.isEmpty()) {
				Map map = getCachedMap();
				if (map != null) {
					map.putAll(changedItems);
				}
				saveResults(map);
			}
			setResult(RESULT_OK, i);
		}
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("mg", "resultCode " + requestCode + data);
		if (resultCode == RESULT_OK) {
			// A favorite list left in AppState by the returning screen goes to the current page's
			// fragment once. The field is then cleared so the list is not applied again.
			List l = AppState.favoriteList;
			if (l != null) {
				pagerAdapter.getFragment(pager.getCurrentItem())
						.setPageList(l);
			}
			AppState.favoriteList = null;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		setContentView(R.layout.activity_new_reader);
		// Reading the intent and building the pager are deferred to the first onResume, and this
		// flag marks that work as pending.
		needsInit = true;

	}

	private boolean needsInit = false;

	protected void onDestroy() {
		super.onDestroy();
		if (pagerAdapter != null) {
			pagerAdapter.destroyFragments();
		}
	}

	// 监听返回键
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
	protected void onResume() {
		super.onResume();
		// Setup runs once, because the flag is cleared first and later resumes skip it.
		if (needsInit) {
			if (needsInit) {
				needsInit = false;
				readMode = getIntent().getIntExtra("flag", 0);
				sessionKey = AppPrefs.getCompanyEId(getApplicationContext());
				startIndex = getIntent().getIntExtra("index", 0);
				magId = getIntent().getStringExtra("magId");
				brandId = getIntent()
						.getStringExtra("brandId");
				categoryId = getIntent().getStringExtra(
						"categoryId");
				// The read mode is published in a static field shared with other reader classes;
				// NewImageReadActivity checks it for mode 3.
				MyReadLayout.readMode = readMode;

				cache = DataRepository.getInstance(getApplicationContext());
				dataLoader = new ArticleHtmlBuilder(getApplicationContext());
				if (readMode == 3) {
					localStore = new LoadingDialog(this);
					// Shelf mode needs a magId, and without one the reader closes. Otherwise
					// PageLoader is given the repository and magId and reports back to
					// NewReaderLoadCallback.
					if (TextUtils.isEmpty(magId)) {
						finish();
					} else {
						PageLoader loader = new PageLoader();
						loader.load(new NewReaderLoadCallback(this),
								cache, magId);
						changedItems.clear();
					}
				} else {
					// Other modes need a list left by the caller in AppState.listCache, and
					// without it the reader closes.
					if (AppState.listCache == null) {
						finish();
					} else {
						itemList = AppState.listCache;
						pageCount = itemList.size();
						initPager();
						changedItems.clear();
					}
				}

				// CacheCleanupRunnable is queued on TaskExecutor on every setup, in every mode,
				// including right after finish() was called above.
				TaskExecutor.execute(new CacheCleanupRunnable(this));
			}
		}

	}

}
