/*
 * Shows the detail page of one magazine issue. The issue is loaded by an AsyncTask, and
 * showMagazineInfo then fills the text, cover, banner, price, recommend, download and
 * selected-article sections from the shared magazine field. Each issue can be downloaded in two
 * editions, yuanban and tuwen. Their state is read from BookCache and started, paused, resumed or
 * opened through DownloadManager. Each background task field is cancelled before it is replaced,
 * so only the newest request of each kind runs. onCreateView must run before onActivityCreated,
 * because every view lookup goes through rootView. The download listener is attached only while
 * the fragment is resumed and not hidden.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.cache.BookCache;
import com.bratevel.common.bean.BookInfo;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.service.AccountManager;
import com.bratevel.common.service.RequestHelper;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.DeviceHelper;
import com.bratevel.common.util.EmailRecoveryHelper;
import com.bratevel.common.util.FileUtil;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.pw.LoadingPopup;
import com.bratevel.common.pw.SharePopup;
import com.bratevel.common.reader.fragment.callback.ReaderCallback;
import com.bratevel.common.view.DetailMuluView;
import com.bratevel.common.view.FavoriteView;
import com.bratevel.common.view.NewScrollview;
import com.bratevel.common.view.OnMsgActionListener;
import com.bratevel.common.view.OnScrollListener;
import com.bratevel.common.view.Orientation;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.common.view.XListViewBanner_pic;
import com.bratevel.common.log.Logger;
import com.bratevel.image.load.core.ImageLoader;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.BookItemRelativeLayout;
import com.bratevel.newcustom.view.MyMaskImageView;

public class MagzineDetailFragment extends BaseNewFragment implements View.OnClickListener,
		OnScrollListener, OnMsgActionListener {

	/**
	 * Inflated in onCreateView; onActivityCreated and changeNight find every child view through
	 * it, so neither may run before inflation.
	 */
	private View rootView;
	/**
	 * Issue id read from the "magId" argument; openMagazine replaces it when the user switches to
	 * another issue.
	 */
	String magId;
	NewScrollview scrollView;
	// 杂志简介
	TextView introView;
	TextView titleView;
	TextView captionView;
	TextView priceView;
	// 大封面
	ImageView coverImage;
	XListViewBanner_pic bannerView;
	// 原版、图文版下载
	BookItemRelativeLayout yuanbanItem, tuwenItem;
	// 猜你喜欢/往期
	TwoWayView likeView, otherPeriodView;
	CoverAdapter likeAdapter, otherPeriodAdapter;
	// 评论、收藏、分享
	private ImageView commentImage, loveImage, shareImage;
	DetailMuluView muluView;
	// 展开简介按钮、单本购买、更多精选、周期、版权
	TextView openIntroButton, buySingleButton, moreJxButton, periodView, copyrightView;
	// 更多往期
	private TextView moreOtherPeriodButton;
	private ImageView topDownImage;
	ImageView recommendImage;
	RelativeLayout jxLayout, otherPeriodLayout, likeLayout;
	FavoriteView favoriteView;

	// 加载杂志详情、设置推荐
	private AsyncTask downloadTask, recommendTask;
	// 加载精选阅读、相关往期
	private AsyncTask jxTask, otherPeriodTask;
	AsyncTask refreshTask;
	// 下载列表监听器
	private DownloadStateListener downloadListener;
	AccountManager dbHelper;
	BookCache bookCache;
	DownloadManager downloadManager;
	DataLoader dataLoader;
	private RequestHelper requestHelper;
	/**
	 * Starts true and is set false in onCreateView, then follows onHiddenChanged; onResume
	 * reattaches the download listener only while this is false.
	 */
	private boolean hidden = true;
	/**
	 * 1 means the issue is recommended, any other value means it is not; copied from magazine in
	 * showMagazineInfo, and onClick requests the opposite value.
	 */
	int recommendState;
	// 本地书籍下载信息
	BookInfo bookInfo;
	// 杂志详情
	MagazineBean magazine;
	String userKey;
	private boolean isNeikan;
	/**
	 * Set to 1 only by markLoginRefresh; onActivityResult then also runs refreshRunnable after a
	 * successful result.
	 */
	int loginRefresh = 0;
	private boolean introExpanded;
	/**
	 * Login state captured once in onActivityCreated; onHiddenChanged reloads the issue when the
	 * current login state differs from it.
	 */
	private boolean wasLoggedIn;
	private MyMaskImageView introCircle, otherPeriodCircle, jxCircle,
			likeCircle;
	// 分享界面
	SharePopup sharePopup;
	Dialog payDialog;
	View topLayout;
	/**
	 * Delays the first load by 360 ms and the recommend guide popup by 300 ms, and receives
	 * message 0 200 ms after showMagazineInfo has filled the page.
	 */
	Handler uiHandler = new DetailHandler(this);
	Handler delayHandler = new Handler();

	/**
	 * Besides the page background, refreshes the catalogue view and both horizontal adapters so
	 * their item views are redrawn for the current theme.
	 */
	@Override
	public void changeNight() {
		View layout = rootView.findViewById(R.id.content_layout);
		if (layout != null) {
			if (ThemeUtil.isNightMode(getActivity())) {
				layout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			} else {
				layout.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
		if (muluView != null) {
			muluView.applyNightMode();
		}
		if (likeAdapter != null) {
			likeAdapter.notifyDataSetChanged();
		}
		if (otherPeriodAdapter != null) {
			otherPeriodAdapter.notifyDataSetChanged();
		}
	}

	/** 修改推荐按钮状态 */
	final void updateRecommendIcon() {
		if (recommendState == 1) {
			recommendImage.setImageResource(R.drawable.ic_recommend_yes);
		} else {
			recommendImage.setImageResource(R.drawable.ic_recommend_no);
		}
	}

	/**
	 * Any earlier recommend request is cancelled first, so after rapid taps only the last
	 * requested state (0 or 1) is sent.
	 */
	private void setRecommend(int state) {
		if (recommendTask != null) {
			recommendTask.cancel(true);
		}
		recommendTask = null;
		dataLoader.start();
		recommendTask = new RecommendTask(this, state);
		recommendTask.execute();
	}

	/**
	 * Run on TaskExecutor from onActivityResult when loginRefresh is 1.
	 */
	Runnable refreshRunnable = new RefreshRunnable(this);

	/** 显示杂志详情信息 */
	static void showMagazineInfo(MagzineDetailFragment fragment, int freshLove) {
		if (fragment.magazine != null) {
			fragment.recommendState = fragment.magazine.recommendState;
			if (fragment.magazine.canRecommend == 1) {
				fragment.recommendImage.setVisibility(View.VISIBLE);
				// 首次显示推荐引导
				if (ThemeUtil.needRecommendGuide(fragment.act)) {
					LoadingPopup popup = new LoadingPopup(fragment.act, false);
					ThemeUtil.setNeedRecommendGuide(fragment.act, false);
					fragment.uiHandler.postDelayed(new ShowPopupRunnable(fragment, popup), 300L);
				}
			} else {
				fragment.recommendImage.setVisibility(View.GONE);
			}
			fragment.updateRecommendIcon();
			fragment.introView.setText(fragment.magazine.intro);
			fragment.titleView.setText(fragment.magazine.title);
			fragment.captionView.setText(fragment.magazine.caption);
			fragment.periodView.setText("周期：  " + fragment.magazine.period);
			if (fragment.magazine.copyright != null && fragment.magazine.copyright.length() > 0) {
				fragment.copyrightView.setText("版权：  " + fragment.magazine.copyright);
			} else {
				fragment.copyrightView.setText("");
			}
			// The banner is shown only when the list is non-null and has at least one entry.
			if (fragment.magazine.banners != null && fragment.magazine.banners.size() > 0) {
				fragment.bannerView.setVisibility(View.VISIBLE);
				fragment.bannerView.setData(fragment.magazine.banners, false);
			} else {
				fragment.bannerView.setVisibility(View.GONE);
			}
			ImageLoader.displayImage(fragment.coverImage, fragment.magazine.coverUrl);
			ImageLoader.displayBackground(fragment.topLayout, fragment.magazine.coverUrl);
			// The downloadable branch below sets the item and buy-button visibility again. The
			// lasting effect of this block is that, on a full load of a non-downloadable issue
			// without selected articles, moreJxButton stays GONE.
			if (freshLove == 0 && !"1".equals(fragment.magazine.downloadable)) {
				fragment.yuanbanItem.setVisibility(View.GONE);
				fragment.tuwenItem.setVisibility(View.GONE);
				fragment.buySingleButton.setVisibility(View.VISIBLE);
				fragment.moreJxButton.setVisibility(View.GONE);
			} else {
				fragment.buySingleButton.setVisibility(View.GONE);
				fragment.yuanbanItem.setVisibility(View.VISIBLE);
			}
			// Example: downloadable "1" and hasJx 1 show both edition items, hide the buy button,
			// show the selected-article section with its "more" button and start loading the
			// articles. With hasJx 0, only the yuanban item remains.
			if ("1".equals(fragment.magazine.downloadable)) {
				fragment.yuanbanItem.setVisibility(View.VISIBLE);
				fragment.tuwenItem.setVisibility(View.VISIBLE);
				fragment.buySingleButton.setVisibility(View.GONE);
				if (1 == fragment.magazine.hasJx) {
					fragment.setJxVisible(true);
					fragment.moreJxButton.setVisibility(View.VISIBLE);
					fragment.loadJxArticles();
				} else {
					fragment.setJxVisible(false);
					fragment.tuwenItem.setVisibility(View.GONE);
				}
			} else {
				fragment.yuanbanItem.setVisibility(View.GONE);
				fragment.tuwenItem.setVisibility(View.GONE);
				fragment.buySingleButton.setVisibility(View.VISIBLE);
				// A non-downloadable issue with selected articles still shows the section, but its
				// "more" button is INVISIBLE rather than GONE, so it keeps its layout space.
				if (1 == fragment.magazine.hasJx) {
					fragment.jxLayout.setVisibility(View.VISIBLE);
					fragment.muluView.setVisibility(View.VISIBLE);
					fragment.moreJxButton.setVisibility(View.INVISIBLE);
					fragment.loadJxArticles();
				} else {
					fragment.jxLayout.setVisibility(View.GONE);
					fragment.muluView.setVisibility(View.GONE);
					fragment.tuwenItem.setVisibility(View.GONE);
				}
			}
			// hasTuwen 0 hides the tuwen item whatever the branches above chose.
			if (fragment.magazine.hasTuwen == 0) {
				fragment.tuwenItem.setVisibility(View.GONE);
			}
			fragment.priceView.setText("价格：￥" + fragment.magazine.price + "元");
			if (fragment.magazine.showPrice == 1) {
				fragment.priceView.setVisibility(View.VISIBLE);
			} else {
				fragment.priceView.setVisibility(View.GONE);
			}
			// Re-reads the local record for this id so that both download buttons match what is
			// already on disk or queued.
			fragment.bookInfo = fragment.bookCache.getBook(fragment.magazine.id);
			fragment.refreshDownloadButtons(fragment.bookInfo);
			fragment.favoriteView.checkFavorite(fragment.magazine.id, "magazine", "favorite");
			if (freshLove == 0) {
				fragment.loadOtherPeriods("list");
			}
			fragment.uiHandler.sendEmptyMessageDelayed(0, 200L);
		}
	}

	/**
	 * Always does a full load (freshLove 0) of the given id and key.
	 */
	static void reloadMagazine(MagzineDetailFragment fragment, String magId, String userKey) {
		fragment.loadMagazine(magId, userKey, 0);
	}

	static void applyJxVisible(MagzineDetailFragment fragment, boolean visible) {
		fragment.setJxVisible(visible);
	}

	/**
	 * Binds every view, creates the helpers and then defers the first detail load by 360 ms
	 * through uiHandler. The magazine field stays null until that load finishes, and handlers that
	 * check it do nothing before then.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scrollView = (NewScrollview) rootView.findViewById(R.id.at_magzine_detail_scroll);
		scrollView.setOnScrollListener(this);
		introView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_introduce);
		titleView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_title);
		captionView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_caption);
		priceView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_price);
		coverImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_pic);
		openIntroButton = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_open);
		openIntroButton.setOnClickListener(this);
		openIntroButton.setTextColor(ToastUtil.getThemeColor(act));
		bannerView = (XListViewBanner_pic) rootView.findViewById(R.id.view_photo_wall_banner);
		bannerView.setTransformFactor(6.0F);
		bannerView.setOffsetFactor(0.0F);
		buySingleButton = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_buysingle);
		buySingleButton.setOnClickListener(this);
		buySingleButton.setBackgroundColor(ToastUtil.getThemeColor(act));

		yuanbanItem = (BookItemRelativeLayout) rootView
				.findViewById(R.id.at_magzine_detail_tv_download_yuanban);
		tuwenItem = (BookItemRelativeLayout) rootView
				.findViewById(R.id.at_magzine_detail_tv_download_tuwen);
		// Both download buttons are reset before any issue data arrives; refreshDownloadButtons
		// sets their real state later.
		yuanbanItem.getDownloadButton().reset();
		tuwenItem.getDownloadButton().reset();
		yuanbanItem.setOnClickListener(this);
		tuwenItem.setOnClickListener(this);

		likeView = (TwoWayView) rootView.findViewById(R.id.at_magzine_detail_twoview_like);
		otherPeriodView = (TwoWayView) rootView.findViewById(R.id.at_magzine_detail_twoview_over);
		likeView.setOrientation(Orientation.HORIZONTAL);
		otherPeriodView.setOrientation(Orientation.HORIZONTAL);
		// Adapter type 0 feeds the "guess you like" row and type 1 the other-period row.
		likeAdapter = new CoverAdapter(this, 0);
		likeView.setAdapter(likeAdapter);
		otherPeriodAdapter = new CoverAdapter(this, 1);
		otherPeriodView.setAdapter(otherPeriodAdapter);

		commentImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_comment);
		commentImage.setOnClickListener(this);
		loveImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_love);
		loveImage.setOnClickListener(this);
		shareImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_share);
		shareImage.setOnClickListener(this);
		topDownImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_topdown);
		topDownImage.setOnClickListener(this);
		recommendImage = (ImageView) rootView.findViewById(R.id.at_magzine_detail_iv_recommend);
		recommendImage.setOnClickListener(this);
		periodView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_period);
		copyrightView = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_copyright);
		moreJxButton = (TextView) rootView.findViewById(R.id.at_magzine_detail_tv_more_jx);
		moreJxButton.setOnClickListener(this);
		moreJxButton.setTextColor(ToastUtil.getThemeColor(act));

		moreOtherPeriodButton = (TextView) rootView
				.findViewById(R.id.at_magzine_detail_tv_more_otherperiod);
		moreOtherPeriodButton.setTextColor(ToastUtil.getThemeColor(act));
		moreOtherPeriodButton.setOnClickListener(this);
		dataLoader = new DataLoader(act);
		jxLayout = (RelativeLayout) rootView.findViewById(R.id.at_magzine_detail_layout_jx);
		muluView = (DetailMuluView) rootView.findViewById(R.id.at_magzine_detail_mulu);
		otherPeriodLayout = (RelativeLayout) rootView
				.findViewById(R.id.at_magzine_detail_layout_other);
		likeLayout = (RelativeLayout) rootView.findViewById(R.id.at_magzine_detail_layout_like);
		wasLoggedIn = ThemeUtil.getUserId(act) != null;

		topLayout = rootView.findViewById(R.id.at_magzine_top_layout);
		otherPeriodCircle = (MyMaskImageView) rootView
				.findViewById(R.id.at_magzine_detail_iv_circle_otherperiod);
		introCircle = (MyMaskImageView) rootView.findViewById(R.id.at_magzine_detail_iv_circle_intro);
		jxCircle = (MyMaskImageView) rootView.findViewById(R.id.at_magzine_detail_iv_circle_jx);
		likeCircle = (MyMaskImageView) rootView.findViewById(R.id.at_magzine_detail_iv_circle_like);
		otherPeriodCircle.setMask(R.drawable.ic_small_circle, true);
		introCircle.setMask(R.drawable.ic_small_circle, true);
		jxCircle.setMask(R.drawable.ic_small_circle, true);
		likeCircle.setMask(R.drawable.ic_small_circle, true);
		setTopbarTitle("", rootView);

		dbHelper = AccountManager.getInstance(act);
		bookCache = BookCache.getInstance();
		downloadManager = DownloadManager.getInstance();
		downloadListener = new DownloadStateListener(this);

		favoriteView = new FavoriteView(act, dbHelper, this);

		requestHelper = new RequestHelper(dbHelper);
		userKey = ThemeUtil.getUserKey(act);
		// Without arguments, magId stays null and isNeikan stays false.
		Bundle bundle = getArguments();
		if (bundle != null) {
			magId = bundle.getString("magId");
			isNeikan = bundle.getBoolean("neikan");
		}

		// In neikan mode the favorite and share buttons are hidden; comment and recommend are
		// unaffected.
		if (isNeikan) {
			loveImage.setVisibility(View.GONE);
			shareImage.setVisibility(View.GONE);
		} else {
			loveImage.setVisibility(View.VISIBLE);
			shareImage.setVisibility(View.VISIBLE);
		}

		uiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadMagazine(magId, userKey, 0);
			}
		}, 360);

	}

	/**
	 * 0 means not a favorite; any other value shows the filled heart.
	 */
	@Override
	public void onFavoriteLoaded(int isFavorite) {
		if (isFavorite == 0) {
			loveImage.setImageResource(R.drawable.ic_love);
		} else {
			loveImage.setImageResource(R.drawable.ic_love_fill);
		}
	}

	/**
	 * type 0 means the favorite was removed; any other value means it was added, and a matching
	 * toast is shown.
	 */
	@Override
	public void onFavoriteChanged(int type) {
		if (type == 0) {
			loveImage.setImageResource(R.drawable.ic_love);
			ToastUtil.showToastById(act, R.string.tip_collect_cancel_success);
		} else {
			loveImage.setImageResource(R.drawable.ic_love_fill);
			ToastUtil.showToastById(act, R.string.tip_collect_add_success);
		}
	}

	/**
	 * Does nothing until an issue has loaded. Request code 80 reloads whatever the result code;
	 * any other request reloads only on RESULT_OK, and then also runs refreshRunnable if
	 * loginRefresh is 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (act == null || magazine == null || magazine.id == null) {
			return;
		}
		if (requestCode == 80) {
			loadMagazine(magazine.id, userKey, 0);
		} else if (resultCode == Activity.RESULT_OK) {
			loadMagazine(magazine.id, userKey, 0);
			if (loginRefresh == 1) {
				TaskExecutor.execute(refreshRunnable);
			}
		}
	}

	/** 加载杂志详情信息 */
	final void loadMagazine(String magId, String userKey, int freshLove) {

		dataLoader.start();
		cancelDownloadTask();
		downloadTask = new LoadMagazineTask(this, magId, userKey, freshLove);
		downloadTask.execute();
	}

	/** 为杂志某一项添加下载任务 */
	private void downloadIssue(boolean isTuwen) {
		if (magazine != null) {
			bookInfo = bookCache.getBook(magazine.id);
			int state;
			if (bookInfo == null) {
				MagazineBean magBean = magazine;
				// Without a device id no request is made; the user only sees a toast.
				if (DeviceHelper.getDeviceId(act) == null) {
					ToastUtil.showToast(act, "无法获取到机器识别码...");
					return;
				}
				// When ImageLoader.canDownload refuses, a tip dialog is shown instead of
				// requesting download info.
				if (!ImageLoader.canDownload(act)) {
					showDownloadTip();
					return;
				}
				requestHelper.requestDownloadInfo(magBean.id, magBean.brandId,
						new DownloadCallback(this, magBean, isTuwen));
			} else {
				// A record stored without a brand id takes it from the loaded magazine before it
				// is used for opening or fetching.
				if (TextUtils.isEmpty(bookInfo.getBrandId())) {
					bookInfo.setBrandId(magazine.brandId);
				}
				if (isTuwen) {
					state = bookInfo.getTuwenState();
				} else {
					state = bookInfo.getYuanbanState();
				}
				if (state == 2) {
					// 浏览文件
					BookInfo book = bookInfo;
					if (isTuwen) {
						// 图文版
						if (book.getTuwenState() == 2) {
							EmailRecoveryHelper.openTuwen(act, book.getId(), book.getBrandId());
						}
					} else {
						// 原板版
						if (book.getYuanbanState() == 2) {
							EmailRecoveryHelper.openYuanban(act, book.getId(), book.getYuanbanFile(),
									book.getYuanbanExtra(), book.getBrandId());
						}
					}
				} else if (state == 0) {
					// The new state is 1 when the manager can start a task now and 3 otherwise;
					// the same rule applies to new tasks below.
					int desState = downloadManager.canStartNow() ? 1 : 3;
					if (isTuwen) {
						// 图文版
						if (bookInfo.getTuwenUrl() == null) {
							fetchAndDownload(bookInfo, isTuwen);
							return;
						}
						// 恢复下载图文版，状态改为等待或下载中
						downloadManager.resumeTask("tw" + magazine.id);
						bookInfo.setTuwenState(desState);
						bindDownloadItem(tuwenItem, bookInfo, desState, isTuwen);
					} else {
						// 原板版
						downloadManager.resumeTask(magazine.id);
						bookInfo.setYuanbanState(desState);
						bindDownloadItem(yuanbanItem, bookInfo, desState, isTuwen);
					}
					// The cache is updated after the item is rebound, so a later read from
					// BookCache returns the resumed state.
					bookCache.updateState(magazine.id, desState, isTuwen);
				} else if (state == 3 || state == 1) {
					// 暂停下载
					if (isTuwen) {
						bookInfo.setTuwenState(0);
						downloadManager.pauseTask("tw" + bookInfo.getId());
						bindDownloadItem(tuwenItem, bookInfo, 0, isTuwen);
					} else {
						bookInfo.setYuanbanState(0);
						downloadManager.pauseTask(bookInfo.getId());
						bindDownloadItem(yuanbanItem, bookInfo, 0, isTuwen);
					}
					bookCache.updateState(bookInfo.getId(), 0, isTuwen);
				} else {
					int desState = downloadManager.canStartNow() ? 1 : 3;
					if (isTuwen) {
						// 图文版
						if (bookInfo.getTuwenUrl() == null) {
							fetchAndDownload(bookInfo, isTuwen);
							return;
						}
						// The target path comes from the issue id, and bindDownloadItem later
						// reads the file size at the same path to compute progress.
						String filePath = ToastUtil.getTuwenPath(bookInfo.getId());
						DownloadTask task = new DownloadTask(act, "tw" + bookInfo.getId(),
								bookInfo.getTuwenUrl(), filePath);
						downloadManager.addTask(task);
						bindDownloadItem(tuwenItem, bookInfo, desState, isTuwen);
					} else {
						// 原板版
						if (bookInfo.getYuanbanUrl() == null) {
							fetchAndDownload(bookInfo, isTuwen);
							return;
						}
						String filePath = ToastUtil.getYuanbanPath(bookInfo.getId());
						DownloadTask task = new DownloadTask(act, bookInfo.getId(),
								bookInfo.getYuanbanUrl(), filePath);
						downloadManager.addTask(task);
						bindDownloadItem(yuanbanItem, bookInfo, desState, isTuwen);
					}
					bookCache.updateState(bookInfo.getId(), desState, isTuwen);
				}
			}
		}
	}

	/**
	 * Cancels with interruption and clears the field; it does nothing when no task exists.
	 */
	private void cancelDownloadTask() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		downloadTask = null;
	}

	/** 当前杂志信息不完整，需要联网获取批量/单本下载地址，再下载 */
	private void fetchAndDownload(BookInfo bookInfo, boolean isTuwen) {
		if (DeviceHelper.getDeviceId(act) == null) {
			ToastUtil.showToast(act, "无法获取到机器识别码...");
			return;
		}
		if (!ImageLoader.canDownload(act)) {
			showDownloadTip();
			return;
		}
		// 联网获取批量/单本下载地址
		requestHelper.requestDownloadInfo(bookInfo.getId(), bookInfo.getBrandId(),
				new PurchaseCallback(this, bookInfo, isTuwen));
	}

	/** 切换到另一期杂志 */
	static void openMagazine(MagzineDetailFragment fragment, MagazineBean bean) {
		fragment.scrollView.scrollTo(0, 0);
		fragment.magazine = bean;
		fragment.magId = bean.id;
		fragment.loadMagazine(fragment.magId, fragment.userKey, 1);
		fragment.favoriteView.checkFavorite(bean.id, "magazine", "favorite");
	}

	/**
	 * The section header and its horizontal list are always shown or hidden together.
	 */
	static void setOtherPeriodVisible(MagzineDetailFragment fragment, boolean visible) {
		if (visible) {
			fragment.otherPeriodLayout.setVisibility(View.VISIBLE);
			fragment.otherPeriodView.setVisibility(View.VISIBLE);
		} else {
			fragment.otherPeriodLayout.setVisibility(View.GONE);
			fragment.otherPeriodView.setVisibility(View.GONE);
		}
	}

	static void setLikeVisible(MagzineDetailFragment fragment, boolean visible) {
		if (visible) {
			fragment.likeLayout.setVisibility(View.VISIBLE);
			fragment.likeView.setVisibility(View.VISIBLE);
		} else {
			fragment.likeLayout.setVisibility(View.GONE);
			fragment.likeView.setVisibility(View.GONE);
		}
	}

	/**
	 * State -1 or a null record shows the initial download button at 0%. State 2 shows the read
	 * button with the stored progress. Any other state computes the percent with
	 * FileUtil.getPercent from the file size at the edition's path and the record's stored size.
	 */
	static void bindDownloadItem(BookItemRelativeLayout item, BookInfo book, int state,
								 boolean isTuwen) {
		if (book == null || state == -1) {
			item.getDownloadButton().setState(-1, isTuwen, 0);
			item.showDownloadButton(true);
			return;
		}
		if (state == 2) {
			int percent = 0;
			if (isTuwen) {
				percent = book.getTuwenProgress();
			} else {
				percent = book.getYuanbanProgress();
			}
			item.getReadButton().setProgress(isTuwen, percent);
			item.showDownloadButton(false);
		} else {
			int percent;
			if (isTuwen) {
				percent = FileUtil.getPercent(
						FileUtil.getFileSize(ToastUtil.getTuwenPath(book.getId())), book.getTuwenSize());
			} else {
				percent = FileUtil.getPercent(
						FileUtil.getFileSize(ToastUtil.getYuanbanPath(book.getId())), book.getYuanbanSize());
			}
			item.getDownloadButton().setState(state, isTuwen, percent);
			item.showDownloadButton(true);
		}
	}

	/**
	 * Rebinds the item as paused (state 0), reusing the on-disk percent calculation.
	 */
	static void bindPausedDownloadItem(BookItemRelativeLayout item, BookInfo book, boolean isTuwen) {
		bindDownloadItem(item, book, 0, isTuwen);
	}

	/**
	 * Actions that need issue data return quietly while magazine is null. Favorite and buy-single
	 * also need a user id, and without one they show the login tip.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.at_magzine_detail_iv_topdown:
			EmailRecoveryHelper.openDownloads(act, 0, null, null, null);
			break;
		case R.id.at_magzine_detail_iv_recommend:
			// 设为推荐 或取消推荐
			if (recommendState == 1) {
				setRecommend(0);
			} else {
				setRecommend(1);
			}
			break;
		case R.id.at_magzine_detail_iv_love:
			if (magazine != null) {
				// 判断登录
				String userId = ThemeUtil.getUserId(act);
				if (userId == null) {
					showLoginTip();
				} else {
					favoriteView.toggleFavorite(magazine.id, "magazine", "favorite");
				}
			}
			break;
		case R.id.at_magzine_detail_iv_comment:
			if (magazine != null) {
				EmailRecoveryHelper.openComments(act, magazine.id, 0);
			}
			break;
		case R.id.at_magzine_detail_iv_share:
			if (magazine != null) {
				sharePopup = new SharePopup(act, new ShareCallback2(this));
				sharePopup.show(magazine);
			}
			break;
		case R.id.at_magzine_detail_tv_buysingle:
			if (magazine != null) {
				String userId = ThemeUtil.getUserId(act);
				if (userId == null) {
					showLoginTip();
					return;
				}
				final String magId = magazine.id;
				// The dialog is also kept in payDialog; each option gets a listener that holds
				// this fragment, and buy-single and buy-VIP also receive the issue id.
				final Dialog dialog = payDialog = new Dialog(act, R.style.commondialog);
				LayoutInflater inflater = dialog.getLayoutInflater();
				View view = inflater.inflate(R.layout.dialog_pay_choose, null);
				TextView singleView = (TextView) view
						.findViewById(R.id.dialog_pay_choose_tv_single);
				singleView.setVisibility(View.VISIBLE);
				singleView.setOnClickListener(new BuySingleListener(this, magId));
				view.findViewById(R.id.dialog_pay_choose_line_single).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.dialog_pay_choose_tv_buyvip))
						.setOnClickListener(new BuyVipListener(this, magId));
				((TextView) view.findViewById(R.id.dialog_pay_choose_tv_usecard))
						.setOnClickListener(new UseCardListener(this));
				((TextView) view.findViewById(R.id.dialog_pay_choose_tv_cancel))
						.setOnClickListener(new CancelPayListener(this));
				dialog.setContentView(view);
				dialog.setCancelable(true);
				dialog.show();
			}
			break;
		case R.id.at_magzine_detail_tv_download_yuanban:
			downloadIssue(false);
			break;
		case R.id.at_magzine_detail_tv_download_tuwen:
			downloadIssue(true);
			break;
		case R.id.at_magzine_detail_tv_more_jx:
			if (magazine != null) {
				String magId = magazine.id;
				String title = magazine.title;
				String brandId = magazine.brandId;
				// The "more" actions go to iset cast to ReaderCallback; with no iset the tap does
				// nothing.
				if (iset != null) {
					((ReaderCallback) iset).showJxArticles(magId, title, brandId);
				}
			}
			break;
		case R.id.at_magzine_detail_tv_more_otherperiod:
			if (magazine != null) {
				String title = magazine.title;
				String brandId = magazine.brandId;
				if (iset != null) {
					((ReaderCallback) iset).showOtherPeriods(title, brandId);
				}
			}
			break;
		case R.id.at_magzine_detail_tv_open:
			// Collapsing restores an end ellipsis at 6 lines; expanding removes the ellipsis and
			// allows multiple lines.
			if (introExpanded) {
				openIntroButton.setText(getResources().getString(R.string.open_introduce));
				introView.setEllipsize(TextUtils.TruncateAt.END);
				introView.setMaxLines(6);
			} else {
				openIntroButton.setText(getResources().getString(R.string.close_introduce));
				introView.setEllipsize(null);
				introView.setSingleLine(false);
			}
			introExpanded = !introExpanded;
			break;
		default:
			break;
		}
	}

	/**
	 * Inflated without a parent view; hidden is cleared here so onResume treats the fragment as
	 * visible.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_magzine_detail, null);
		hidden = false;
		return rootView;
	}

	/**
	 * Cancels the detail, other-period and selected-article tasks and releases favoriteView when
	 * the views go away.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cancelDownloadTask();
		cancelOtherPeriodTask();
		cancelJxTask();
		if (favoriteView != null) {
			favoriteView.release();
		}
	}

	/**
	 * Detaches the download listener while hidden and reattaches it when shown. When shown again,
	 * it reloads the issue if the login state differs from wasLoggedIn and re-reads the download
	 * record so both buttons are current.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		Logger.debug("msg", "Mag...onHiddenChanged" + hidden);
		if (downloadManager != null) {
			if (hidden) {
				downloadManager.setListener(null);
				Logger.debug("msg",
						"Mag...onHiddenChanged" + null);
			} else {
				downloadManager.setListener(downloadListener);
				Logger.debug("msg", "Mag...onHiddenChanged" + downloadListener);
			}
		}
		// 切换页签回来后重新加载
		if (act != null && magazine != null) {
			boolean hasLogin = ThemeUtil.getUserId(act) != null;
			if (!hidden && wasLoggedIn != hasLogin) {
				loadMagazine(magazine.id, userKey, 0);
			}
			if (!hidden) {
				bookInfo = bookCache.getBook(magazine.id);
				refreshDownloadButtons(bookInfo);
			}
		}
	}

	/**
	 * Rebinds the tuwen item first, then the yuanban item, from the same record.
	 */
	private void refreshDownloadButtons(BookInfo book) {
		refreshDownloadButton(book, true);
		refreshDownloadButton(book, false);
	}

	/**
	 * A null record maps to state -1, which bindDownloadItem shows as a fresh download button.
	 */
	final void refreshDownloadButton(BookInfo book, boolean isTuwen) {
		// 更新下载状态
		int state;
		if (isTuwen) {
			state = book != null ? book.getTuwenState() : -1;
			bindDownloadItem(tuwenItem, book, state, isTuwen);
		} else {
			state = book != null ? book.getYuanbanState() : -1;
			bindDownloadItem(yuanbanItem, book, state, isTuwen);
		}
	}

	/**
	 * The listener is always detached on pause; onResume restores it only when the fragment is not
	 * hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		downloadManager.setListener(null);
		Logger.debug("msg", "magde xxxx+onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			// 在前台时，重新设置下载监听，加载数据
			if (magazine != null) {
				bookInfo = bookCache.getBook(magazine.id);
				refreshDownloadButtons(bookInfo);
			}
			downloadManager.setListener(downloadListener);
			Logger.debug("msg", "magde xxxx+onResume");
		}
	}

	/** 加载精选文章 */
	final void loadJxArticles() {
		cancelJxTask();
		jxTask = new JxLoadTask(this);
		jxTask.execute();
	}

	/**
	 * The article header and the catalogue view are always toggled together.
	 */
	private void setJxVisible(boolean visible) {
		if (visible) {
			jxLayout.setVisibility(View.VISIBLE);
			muluView.setVisibility(View.VISIBLE);
		} else {
			jxLayout.setVisibility(View.GONE);
			muluView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/** 取消加载单期精选文章 */
	private void cancelJxTask() {
		if (jxTask != null) {
			jxTask.cancel(true);
		}
		jxTask = null;
	}

	/** 取消加载相关过刊推荐 */
	private void cancelOtherPeriodTask() {
		if (otherPeriodTask != null) {
			otherPeriodTask.cancel(true);
		}
		otherPeriodTask = null;
	}

	/**
	 * Confirm and cancel dialog with the login prompt; the final true is passed through to
	 * LoginTipDialog.show.
	 */
	private void showLoginTip() {
		LoginTipDialog dialog = new LoginTipDialog(this, act);
		dialog.show(getResources().getString(R.string.tip_login),
				"确定", "取消", true);
	}

	/**
	 * Single-button dialog showing the download tip text, with false passed to
	 * DownloadTipDialog.show.
	 */
	private void showDownloadTip() {
		DownloadTipDialog dialog = new DownloadTipDialog(this, act);
		dialog.show(act.getResources().getString(R.string.click_download_tip),
				"我知道了", false);
	}

	/**
	 * Sets the flag that makes onActivityResult run refreshRunnable, and always returns 1.
	 */
	static int markLoginRefresh(MagzineDetailFragment fragment) {
		fragment.loginRefresh = 1;
		return 1;
	}

	/**
	 * Cancels any earlier refresh, starts dataLoader and runs a new RefreshTask for the fragment.
	 */
	static void startRefreshTask(MagzineDetailFragment fragment) {
		if (fragment.refreshTask != null) {
			fragment.refreshTask.cancel(true);
		}
		fragment.refreshTask = null;
		fragment.dataLoader.start();
		fragment.refreshTask = new RefreshTask(fragment);
		fragment.refreshTask.execute();
	}

	/** 加载相关期刊，加载成功后显示控件 */
	public final void loadOtherPeriods(String magType) {
		cancelOtherPeriodTask();
		otherPeriodTask = new OtherPeriodTask(this, magType);
		otherPeriodTask.execute();
	}

}
