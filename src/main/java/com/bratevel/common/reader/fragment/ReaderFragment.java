/*
 * Abstract reader fragment that shows one article in a MyReadLayout, while subclasses supply the
 * host activity, repositories, magazine and book ids and mode flags. startLoad, guarded by the
 * requesting flag, runs a LoadPageTask. The result reaches onContentLoaded, which rebinds media
 * when the picture count changed, fills the layout and queues a runnable for the image map. If
 * hasMorePages is true it also starts a LoadBookInfoTask. Each background task is kept in a field,
 * cancelled before a replacement starts and cancelled again in onDestroyView. Static helpers that
 * take the fragment as their first argument let other classes in the package act on its
 * package-private state.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.analytics.core.AnalyticsManager;
import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.bean.ConfigBean;
import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.ReaderMorePanel;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.ShareHelper;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.MyReadLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReaderFragment extends Fragment implements BannerIndexListener {

	MyReadLayout readLayout;
	/**
	 * Article being shown, set through setContentBean; isFlagged, shareContent and
	 * openImageBrowser read it without a null check, so it must be set before they are called.
	 */
	ArticleBean2 content;
	LoadingDialog progressHelper;

	int pageIndex = 0;
	String articleId = null;
	String sourceId = null;
	ReaderMorePanel brightnessWindow = null;
	/**
	 * Set by prepareRead and startLoad, cleared by onCreateView and clearRequesting; while it is
	 * true, startLoad ignores new requests.
	 */
	boolean requesting = false;
	/**
	 * Runnable for the image map, queued on TaskExecutor; cancelPendingTask cancels it and drops
	 * the reference before a new one is created.
	 */
	private DelayedPostRunnable pendingTask;
	Handler handler = new Handler();
	/**
	 * Millisecond timestamp of the current read start; 0 means no start is recorded, and
	 * setUserVisibleHint then logs no duration.
	 */
	private long readStartTime = 0;
	private ArticleLoader favoriteDialog;
	AsyncTask actionTask;

	public ReaderFragment() {
	}

	/**
	 * Creates one ArticleLoader on first use and reuses it. Type 0 calls loadNext with the fixed
	 * "article" and "favorite" arguments, as addFavorite does. Any other type calls load, and
	 * onArticleDetailLoaded passes -1. A null or empty id does nothing.
	 */
	private void shareArticle(int type, String articleId2) {
		if (!TextUtils.isEmpty(articleId2)) {
			if (favoriteDialog == null) {
				favoriteDialog = new ArticleLoader(getHostActivity(),
						getDataProvider(), this);
			}
			if (type == 0) {
				favoriteDialog.loadNext(articleId2, "article", "favorite");
			} else {
				favoriteDialog.load(articleId2);
			}
		}
	}

	/**
	 * The same timestamp goes into readStartTime and into the subclass's read-time map under the
	 * article id, replacing any earlier entry for that id.
	 */
	private void recordReadStart(String articleId) {
		readStartTime = System.currentTimeMillis();
		getReadTimeMap().put(articleId, readStartTime);
	}

	private void loadContent(String bookId, String articlePid) {
		// Only one LoadBookInfoTask runs at a time; the previous one is cancelled first.
		cancelFetchTask();
		fetchTask = new LoadBookInfoTask(this, bookId, articlePid);
		fetchTask.execute(new Void[0]);
	}

	// Returns the position of the media whose local path is part of the given url, or -1
	static int indexOfMedia(ReaderFragment fragment, String url) {
		boolean found = false;
		if (fragment.content != null && fragment.content.mediaList != null) {
			int index = 0;
			for (ListItemSubMediaBean bean : (List<ListItemSubMediaBean>) fragment.content.mediaList) {
				String path;
				// Encrypted content is matched on the resource path built from the MD5 of
				// middleUrl, and plain content on the cached image path of url; contains allows
				// url to hold more than the path.
				if (fragment.isEncrypted()) {
					path = AppUtils.getArticleResourcePath(
							fragment.getMagazineId(), AppUtils.md5(bean.middleUrl));
				} else {
					path = AppUtils.getImageFilePath(bean.url);
				}
				// The break keeps index at the matching position, so a match on the third item
				// returns 2.
				if (url.contains(path)) {
					found = true;
					break;
				}
				index++;
			}
			// Finishing the loop without a match gives -1, the same result as a null content or
			// media list.
			if (!found) {
				index = -1;
			}
			return index;
		}
		return -1;
	}

	// Downloads the file when it is not cached yet; null when that fails
	static String getLocalImagePath(String url) {
		String path = AppUtils.getImageFilePath(url);
		return !new File(path).exists()
				&& TextUtils.isEmpty(ImageLoaderFacade.downloadFileIfEnabled(url, path)) ? null : path;
	}

	/**
	 * Requires content to be non-null. The data is handed over through static AppState fields,
	 * which are set before the browser starts.
	 */
	static void openImageBrowser(ReaderFragment fragment, int index) {
		CategoryInfo browseBean = new CategoryInfo();
		browseBean.title = fragment.content.title;
		browseBean.mediaList = fragment.content.mediaList;
		browseBean.index = index;
		AppState.currentMagazine = browseBean;
		AppState.magazineId = fragment.getMagazineId();
		ActivityNavigator.openImageRead(fragment.getHostActivity(), true, false);
	}

	/**
	 * The layout receives detail even when it is null. Like state and count are copied into
	 * content only when both exist, so the like bar shows the loaded values. Outside news mode the
	 * loader's load then runs for the current article.
	 */
	static void onArticleDetailLoaded(ReaderFragment fragment,
			ContentBean detail, boolean flag) {
		fragment.readLayout.setArticleDetail(detail, flag);
		if (fragment.content != null && detail != null) {
			fragment.content.likeState = detail.praise;
			fragment.content.likeCount = detail.praiseCount;
			fragment.readLayout.updateLikeState(fragment.content.likeCount,
					fragment.content.likeState);
		}
		if (!fragment.isNewsMode()) {
			fragment.shareArticle(-1, fragment.articleId);
		}
	}

	static void requestContent(ReaderFragment fragment, String bookId,
			String articlePid) {
		fragment.loadContent(bookId, articlePid);
	}

	static void addFavorite(ReaderFragment fragment, String articleId) {
		fragment.shareArticle(0, articleId);
	}

	/**
	 * Always returns false, so a caller can reset the flag and return that value in one
	 * expression.
	 */
	static boolean clearRequesting(ReaderFragment fragment) {
		fragment.requesting = false;
		return false;
	}

	/**
	 * True only when content.U equals 1.
	 */
	static boolean isFlagged(ReaderFragment fragment) {
		return fragment.content.U == 1;
	}

	static void shareContent(ReaderFragment fragment) {
		ShareHelper.share(fragment.getHostActivity(), fragment.content);
	}

	/**
	 * Shows a two-button confirmation with the tip_login text and the two escaped literals as
	 * button labels.
	 */
	static void showLoginTip(ReaderFragment fragment) {
		new LoginTipDialog(fragment, fragment.getHostActivity()).showCommit(
				fragment.getResources().getString(R.string.tip_login),
				"\u786e\u5b9a", "\u53d6\u6d88", true);
	}

	/**
	 * Builds a new panel on each call, starting from the current system brightness. In news mode
	 * the panel's hide is called instead of giving it share data. The action listener is attached
	 * in both cases. Nothing happens when content is null.
	 */
	static void showMorePanel(ReaderFragment fragment) {
		if (fragment.content != null) {
			int brightness = fragment.getScreenBrightness();
			fragment.brightnessWindow = new ReaderMorePanel(
					fragment.getHostActivity(), brightness);
			if (fragment.isNewsMode()) {
				fragment.brightnessWindow.hide();
			} else {
				fragment.brightnessWindow.setShareData(fragment.content,
						new MorePanelArticleListener(fragment));
			}
			fragment.brightnessWindow
					.setListener(new MorePanelActionListener(fragment));
		}
	}

	/**
	 * Cancels any running action task, shows the loading dialog, then starts a new
	 * ArticleActionTask; progressHelper exists only after onCreateView has run.
	 */
	static void startActionTask(ReaderFragment fragment) {
		if (fragment.actionTask != null) {
			fragment.actionTask.cancel(true);
		}
		fragment.actionTask = null;
		fragment.progressHelper.show();
		fragment.actionTask = new ArticleActionTask(fragment);
		fragment.actionTask.execute(new Void[0]);
	}

	public final void setTextScale(float scale) {
		if (readLayout != null) {
			readLayout.setTextScale(scale);
		}
	}

	public abstract void setScrollPosition(int position);

	public final void setContentBean(ArticleBean2 bean) {
		this.content = bean;
	}

	/**
	 * Status 1 means success. Any other status shows the message as a toast and then the error
	 * view, and statuses 100 and 101 first clear the stored user info. A null bean shows only the
	 * error view.
	 */
	public final void onContentLoaded(final ConfigBean bean) {
		if (bean != null) {
			if (bean.status == 1) {
				// The media list is replaced and the header redrawn only when the new picture list
				// is non-null and its size differs; for example, 3 stored and 5 received rebinds,
				// while 4 and 4 does not.
				boolean rebind;
				ArticleBean2 oldInfo = this.content;
				List<ListItemSubMediaBean> medias = bean.detail.pictures;
				if (medias == null) {
					rebind = false;
				} else {
					rebind = oldInfo.mediaList == null
							|| oldInfo.mediaList.size() != medias.size();
				}
				if (rebind) {
					this.content.mediaList = bean.detail.pictures;
					updateReadLayout();
				}
				this.readLayout.setBookInfo(bean.content, bean.sourceUrl, bean.detail.related, bean.detail.recommend);
				// A non-empty image map cancels the earlier runnable before the new one is queued.
				if (bean.imageMap != null && bean.imageMap.size() > 0) {
					Map bz2 = bean.imageMap;
					cancelPendingTask();
					pendingTask = new DelayedPostRunnable(this, bz2);
					TaskExecutor.execute(pendingTask);
				}
				if (bean.detail != null) {
					this.readLayout.setShareInfo(bean.detail.thumbnail, bean.detail.magazineName,
							bean.detail.issueName);
				}
				if (hasMorePages()) {
					// The article id goes into the bookId slot and articlePid is null.
					loadContent(articleId, null);
				}
				// Read timing starts only after a successful load.
				recordReadStart(articleId);
			} else {
				if (bean.status == 100 || bean.status == 101) {
					AppPrefs.clearUserInfo(getContext());
				}
				AppUtils.showToast(getContext(), bean.message);
				readLayout.showError();
			}
		} else {
			readLayout.showError();
		}
	}

	/**
	 * Records the target without starting a task; because it sets requesting, a later startLoad is
	 * ignored until the flag is cleared.
	 */
	public final void prepareRead(String sourceId, String articleId,
			int pageIndex) {
		requesting = true;
		this.sourceId = sourceId;
		this.articleId = articleId;
		this.pageIndex = pageIndex;
	}

	public final void setPageList(List list) {
		readLayout.setPageList(list);
	}

	public abstract Activity getHostActivity();

	public abstract DataRepository getDataProvider();

	@Override
	public final void onBannerIndexChanged(int pos) {
		// State 0 means not a favourite.
		setFavorite(pos != 0);
	}

	/**
	 * Ignored while a request is in flight; otherwise it stores the target, cancels any earlier
	 * LoadPageTask and runs a new one.
	 */
	public final void startLoad(String sourceId, String articleId, int pageIndex) {
		LogUtil.error("any", "cid" + requesting);
		if (!requesting) {
			requesting = true;
			this.sourceId = sourceId;
			this.articleId = articleId;
			this.pageIndex = pageIndex;
			cancelLoadTask();
			loadTask = new LoadPageTask(this, articleId, pageIndex, sourceId);
			loadTask.execute(new Void[0]);
		}
	}

	private AsyncTask loadTask;

	private void setFavorite(boolean favorite) {
		readLayout.setFavorite(favorite);
	}

	private AsyncTask fetchTask;

	/**
	 * Falls back to 255 when the system brightness setting is missing.
	 */
	final int getScreenBrightness() {
		int nowBrightnessValue = 255;
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					getHostActivity().getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException ignored) {
		}
		return nowBrightnessValue;
	}

	@Override
	public final void onBannerStateChanged(int state) {
		// Same mapping as onBannerIndexChanged: any non-zero state marks the article as a
		// favourite.
		setFavorite(state != 0);
	}

	public abstract ArticleHtmlBuilder getSecondaryProvider();

	/**
	 * Cancels with interruption and clears the field so the next start creates a fresh task;
	 * calling it with nothing running is harmless.
	 */
	void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	private void cancelFetchTask() {
		if (fetchTask != null) {
			fetchTask.cancel(true);
		}
		fetchTask = null;
	}

	private void cancelPendingTask() {
		if (pendingTask != null) {
			pendingTask.cancel();
		}
		pendingTask = null;
	}

	/**
	 * The font size goes to the HTML builder, which is then reset, and only afterwards to the
	 * layout; getSecondaryProvider must not return null.
	 */
	public final void applyReadSetting(int fontSize) {
		getSecondaryProvider().setFontSize(fontSize);
		getSecondaryProvider().reset();
		if (readLayout != null) {
			readLayout.setFontSize(fontSize);
		}
	}

	public abstract void reloadContent();

	public final void dismissBrightnessWindow() {
		// Requires showMorePanel to have created the panel first.
		brightnessWindow.dismiss();
	}

	public abstract boolean hasMorePages();

	/**
	 * Resets readStartTime to 0, so no duration is logged until recordReadStart runs again. The
	 * header image is the first media url, or for encrypted content its MD5-based resource path.
	 * With no media it is null.
	 */
	public final void updateReadLayout() {
		readStartTime = 0;
		ArticleBean2 basicContent = this.content;
		if (basicContent != null) {
			String imagePath = null;
			List<ListItemSubMediaBean> images = basicContent.mediaList;
			if (images != null && images.size() != 0) {
				imagePath = images.get(0).url;
				if (isEncrypted()) {
					imagePath = AppUtils.getArticleResourcePath(
							getMagazineId(), AppUtils.md5(imagePath));
				}
			}
			readLayout.setBookInfo(imagePath, basicContent.source,
					basicContent.title, basicContent.publishTime);
		}
	}

	public abstract boolean isNewsMode();

	public abstract String getMagazineId();

	@Override
	public abstract Context getContext();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cleared so that a recreated view can start a new load.
		requesting = false;
		View v = inflater.inflate(R.layout.new_scroll_reader_content, null);
		progressHelper = new LoadingDialog(getActivity());
		readLayout = (MyReadLayout) v
				.findViewById(R.id.new_scroll_reader_layout);
		readLayout.setListeners(new MenuClickListener(this),
				new ItemActionListener(this), new WebItemListener(this));
		// Runs last because it needs readLayout to be assigned.
		updateReadLayout();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The load, fetch and image-map tasks and the loader's task are cancelled so they do not
		// run on after the view is gone.
		cancelLoadTask();
		cancelFetchTask();
		cancelPendingTask();
		if (favoriteDialog != null) {
			favoriteDialog.cancelTask();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public abstract boolean isEncrypted();

	public abstract Map getReadTimeMap();

	public abstract void onViewReady();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hiding logs a duration only when a start was recorded and more than 5000 ms have passed;
		// for example, a start at 10000 and a hide at 17000 send "7000". The event name follows
		// isNewsMode. Becoming visible starts the timer again. An empty articleId does nothing.
		if (!TextUtils.isEmpty(articleId) && !isVisibleToUser) {
			long curTime = System.currentTimeMillis() - readStartTime;
			if (readStartTime != 0 && curTime > 5 * 1000) {
				Context context = getContext();
				String id = articleId;
				String mid = getMagazineId();
				String bid = getBookId();
				int ctype = isNewsMode() ? 1 : 2;
				AnalyticsManager c = AnalyticsManager.getInstance();
				HashMap<String, Object> map = new HashMap<String, Object>();
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("accountId", AppPrefs.getAccountId(context));
				content.put("id", id);
				content.put("mid", mid);
				content.put("bid", bid);
				content.put("duration", curTime + "");
				map.put("content", content);
				if (ctype == 1) {
					c.logEvent("newsReadDuration", map);
				} else {
					c.logEvent("articleReadDuration", map);
				}
			}
		} else if (!TextUtils.isEmpty(articleId) && isVisibleToUser) {
			recordReadStart(articleId);
		}
	}

	public abstract String getBookId();

}
