/*
 * Shows the detail page for one magazine or book, chosen by the isMag argument, and drives its
 * download, favorite, recommend, share, comment and purchase actions. initView binds the views and
 * click listeners, and initData reads the magId, neikan and isMag arguments and wires the
 * singleton DataRepository, UserMagazineDao and DownloadManager. loadMagazine runs a
 * DetailLoadTask, and showMagazine fills the page from the magazine field. Each download row reads
 * a BookmarkBean from the DAO and maps its numeric state to a view through bindItemLayout, while
 * onDownloadClicked moves that state among 0, 1, 2 and 3. collectListener is added to
 * DownloadManager in onResume and when the fragment is shown, and removed in onPause and when it
 * is hidden.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.common.popup.ShareDialog;
import com.bratevel.common.reader.fragment.callback.DetailCallback;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.util.FileSizeUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.DetailMuluView;
import com.bratevel.common.view.NewScrollview;
import com.bratevel.common.view.Orientation;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.common.view.ViewMarker;
import com.bratevel.common.view.XListViewBanner_pic;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.BookItemRelativeLayout;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * Acts as the click listener for every button on the page and as the BannerIndexListener whose two
 * callbacks switch the love icon.
 */
public class MagzineDetailFragment1 extends BaseNewSwipeFragment implements View.OnClickListener, ViewMarker, BannerIndexListener {
    NewScrollview scrollView;
    TextView introView;
    TextView titleView;
    TextView captionView;
    TextView priceView;
    XListViewBanner_pic bannerView;
    ImageView coverView;
    TextView openButton;
    private TwoWayView likeView;
    MagazineListAdapter likeAdapter;
    MagazineListAdapter overAdapter;
    private TwoWayView overView;
    TextView buyButton;

    private RelativeLayout likeLayout;
    private RelativeLayout otherLayout;
    RelativeLayout jxLayout;

    BookItemRelativeLayout originalItem;
    BookItemRelativeLayout illustratedItem;

    View topLayout;
    TextView moreJxView;
    private TextView moreOtherView;
    DetailMuluView muluView;

    private ImageView loveButton;
    private ImageView shareButton;
    private ImageView commentButton;
    private ImageView topDownButton;
    ImageView recommendButton;

    TextView periodView;
    TextView copyrightView;

    private MyMaskImageView circleJx;
    private MyMaskImageView circleLike;
    private MyMaskImageView circleOtherPeriod;
    private MyMaskImageView circleIntro;

    LoadingDialog loader;

    /**
     * False until the open button is first pressed; onClick flips it after each press.
     */
    private boolean introExpanded;

    /**
     * Set by switchMagazine or by code outside this view. While it is null, showMagazine,
     * onActivityResult, onHiddenChanged's reload and most click cases do nothing.
     */
    MagazineInfo magazine;
    /**
     * Local download record for the current id, read from bookCache; null when no record exists
     * yet.
     */
    BookmarkBean bookInfo;

    /**
     * Copied from magazine.recommended in showMagazine. A value of 1 selects the ic_recommend_yes
     * icon and makes the next recommend click send 0; any other value sends 1.
     */
    int recommendState;// 推荐按钮状态

    DataRepository appData;
    UserMagazineDao bookCache;// 下载映射的数据库
    ArticleLoader favoriteHelper;
    private ContentLoader dataService;
    DownloadManager downloadManager;

    /**
     * Each task slot holds at most one running task: the matching load or cancel code cancels the
     * previous task with interruption before replacing it.
     */
    private AsyncTask loadTask;
    private AsyncTask catalogTask;
    private AsyncTask listTask;
    private AsyncTask recommendTask;
    AsyncTask commentTask;

    private boolean needsRefresh;// 是否需要刷新
    /**
     * Starts true so onResume skips the refresh and listener registration until initView has run.
     */
    private boolean hidden = true;// fragment是否隐藏

    String eId;
    String magId;// 杂志id
    boolean innerEdition;// 是否是内刊
    boolean isMag = true;// 是否是杂志

    /**
     * Snapshot taken in initView; onHiddenChanged compares it with the current login to decide
     * whether to reload.
     */
    private boolean loggedIn;// 是否已登录

    /**
     * Set to 1 only by markResumeAction. After a RESULT_OK in onActivityResult, a value of 1 runs
     * loadLocalRunnable.
     */
    int resumeAction = 0;

    ShareDialog shareWindow;
    Dialog payDialog;

    private DownloadEventListener collectListener;// 下载任务的监听
    /**
     * Receives the delayed runnables posted by initData and showMagazine and the empty message 0
     * sent by showMagazine.
     */
    Handler handler = new LineCountHandler(this);
    Handler uiHandler = new Handler();
    Runnable loadLocalRunnable = new LoadLocalInfoRunnable(this);

    @Override
    public View getView(LayoutInflater inflater) {
        // A null root means the layout's root attributes are not resolved against any parent here.
        return inflater.inflate(R.layout.activity_magzine_detail, null);
    }

    /**
     * callback must be a DetailCallback; the cast fails otherwise.
     */
    public void openPeriodDetail(String id) {
        if (callback != null) {
            ((DetailCallback) callback).onSelectFlag(id, isMag);
        }
    }

    @Override
    public final void onBannerIndexChanged(int state) {
        // State 0 shows the outline icon; any other value shows the filled one.
        if (state == 0) {
            loveButton.setImageResource(R.drawable.ic_love);
        } else {
            loveButton.setImageResource(R.drawable.ic_love_fill);
        }
    }

    @Override
    public final void onBannerStateChanged(int state) {
        // Same icon rule as onBannerIndexChanged, with a toast that confirms the cancel or the
        // add.
        if (state == 0) {
            loveButton.setImageResource(R.drawable.ic_love);
            AppUtils.showToastByResId(activity, R.string.tip_collect_cancel_success);
        } else {
            loveButton.setImageResource(R.drawable.ic_love_fill);
            AppUtils.showToastByResId(activity, R.string.tip_collect_add_success);
        }
    }

    @Override
    public void initView() {
        // Cleared here so that a later onResume refreshes the rows and registers collectListener.
        hidden = false;

        scrollView = (NewScrollview) findView(R.id.at_magzine_detail_scroll);
        scrollView.setScrollListener(this);

        introView = (TextView) findView(R.id.at_magzine_detail_tv_introduce);
        titleView = (TextView) findView(R.id.at_magzine_detail_tv_title);
        captionView = (TextView) findView(R.id.at_magzine_detail_tv_caption);
        priceView = (TextView) findView(R.id.at_magzine_detail_tv_price);
        coverView = (ImageView) findView(R.id.at_magzine_detail_iv_pic);

        openButton = (TextView) findView(R.id.at_magzine_detail_tv_open);
        openButton.setOnClickListener(this);
        openButton.setTextColor(AppUtils.getThemeColor(activity));

        bannerView = (XListViewBanner_pic) findView(R.id.view_photo_wall_banner);
        bannerView.setRatio(6.0F);
        bannerView.updateLayoutHeight(0.0F);

        buyButton = (TextView) findView(R.id.at_magzine_detail_tv_buysingle);
        buyButton.setOnClickListener(this);
        buyButton.setBackgroundColor(AppUtils.getThemeColor(activity));

        originalItem = (BookItemRelativeLayout) findView(R.id.at_magzine_detail_tv_download_yuanban);
        illustratedItem = (BookItemRelativeLayout) findView(R.id.at_magzine_detail_tv_download_tuwen);
        originalItem.getDownloadView().refreshColors();
        illustratedItem.getDownloadView().refreshColors();
        originalItem.setOnClickListener(this);
        illustratedItem.setOnClickListener(this);

        likeView = (TwoWayView) findView(R.id.at_magzine_detail_twoview_like);
        overView = (TwoWayView) findView(R.id.at_magzine_detail_twoview_over);
        likeView.setOrientation(Orientation.HORIZONTAL);
        overView.setOrientation(Orientation.HORIZONTAL);

        // The second argument tells the two adapters apart: 0 for the like row, 1 for the
        // other-period row.
        likeAdapter = new MagazineListAdapter(this, 0);
        likeView.setAdapter(likeAdapter);

        overAdapter = new MagazineListAdapter(this, 1);
        overView.setAdapter(overAdapter);

        commentButton = (ImageView) findView(R.id.at_magzine_detail_iv_comment);
        commentButton.setOnClickListener(this);
        loveButton = (ImageView) findView(R.id.at_magzine_detail_iv_love);
        loveButton.setOnClickListener(this);
        shareButton = (ImageView) findView(R.id.at_magzine_detail_iv_share);
        shareButton.setOnClickListener(this);
        topDownButton = (ImageView) findView(R.id.at_magzine_detail_iv_topdown);
        topDownButton.setOnClickListener(this);
        recommendButton = (ImageView) findView(R.id.at_magzine_detail_iv_recommend);
        recommendButton.setOnClickListener(this);

        periodView = (TextView) findView(R.id.at_magzine_detail_tv_period);
        copyrightView = (TextView) findView(R.id.at_magzine_detail_tv_copyright);

        moreJxView = (TextView) findView(R.id.at_magzine_detail_tv_more_jx);
        moreJxView.setOnClickListener(this);
        moreJxView.setTextColor(AppUtils.getThemeColor(activity));

        moreOtherView = (TextView) findView(R.id.at_magzine_detail_tv_more_otherperiod);
        moreOtherView.setTextColor(AppUtils.getThemeColor(activity));
        moreOtherView.setOnClickListener(this);

        loader = new LoadingDialog(activity);

        jxLayout = (RelativeLayout) findView(R.id.at_magzine_detail_layout_jx);
        muluView = (DetailMuluView) findView(R.id.at_magzine_detail_mulu);
        otherLayout = (RelativeLayout) findView(R.id.at_magzine_detail_layout_other);
        likeLayout = (RelativeLayout) findView(R.id.at_magzine_detail_layout_like);

        // A non-null user name in AppPrefs counts as logged in.
        loggedIn = AppPrefs.getUserName(activity) != null;
        topLayout = findView(R.id.at_magzine_top_layout);

        circleOtherPeriod = (MyMaskImageView) findView(R.id.at_magzine_detail_iv_circle_otherperiod);
        circleIntro = (MyMaskImageView) findView(R.id.at_magzine_detail_iv_circle_intro);
        circleJx = (MyMaskImageView) findView(R.id.at_magzine_detail_iv_circle_jx);
        circleLike = (MyMaskImageView) findView(R.id.at_magzine_detail_iv_circle_like);

        // All four section markers use the same masked circle drawable.
        circleOtherPeriod.setMaskedResource(R.drawable.ic_small_circle, true);
        circleIntro.setMaskedResource(R.drawable.ic_small_circle, true);
        circleJx.setMaskedResource(R.drawable.ic_small_circle, true);
        circleLike.setMaskedResource(R.drawable.ic_small_circle, true);
    }

    @Override
    public void initData() {
        appData = DataRepository.getInstance(activity);
        bookCache = UserMagazineDao.getInstance();
        downloadManager = DownloadManager.getInstance();
        // Created here but registered with downloadManager only in onResume and onHiddenChanged.
        collectListener = new DownloadEventListener(this, (byte) 0);
        favoriteHelper = new ArticleLoader(activity, appData, this);// 用于负责收藏动作
        dataService = new ContentLoader(appData);

        // The company eId is read once and passed to every loadMagazine call.
        eId = AppPrefs.getCompanyEId(activity);
        Bundle b = getArguments();
        // Without arguments, magId stays null, innerEdition stays false and isMag keeps its
        // default of true.
        if (b != null) {
            magId = b.getString("magId");
            innerEdition = b.getBoolean("neikan");
            isMag = b.getBoolean("isMag");
        }

        if (!isMag) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // This block runs after the isMag check, so its result is the final visibility of
        // shareButton as well as loveButton.
        if (innerEdition) {
            loveButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else {
            loveButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }

        // needsRefresh is set only through markNeedRefresh, so a call made before initData leads
        // to reload() here; the flag is not cleared here.
        if (needsRefresh) {
            reload();
        }
        applyTopBar("");
        // MagzineDetailRefreshRunnable runs on handler after 360 ms.
        handler.postDelayed(new MagzineDetailRefreshRunnable(this), 360);

        // The three sections start hidden. showMagazine sets the jx section again, and
        // showJxLayout, showOtherLayout and setLikeVisible let other classes in the package reveal
        // them.
        setLikeVisible(false);
        setOtherVisible(false);
        setJxVisible(false);
    }

    @Override
    public void refreshTheme() {
        // Night mode gives the content a black background and day mode a white one. Each target is
        // null-checked, so parts not yet created are skipped.
        View content = findView(R.id.content_layout);
        if (content != null) {
            boolean isNight = AppPrefs.isReadModel(this.getActivity());
            if (isNight) {
                content.setBackgroundColor(getResources().getColor(
                        R.color.read_night_bg_black));
            } else {
                content.setBackgroundColor(getResources().getColor(
                        R.color.white));
            }
        }
        if (this.muluView != null) {
            muluView.refresh();
        }
        if (likeAdapter != null) {
            likeAdapter.notifyDataSetChanged();

        }
        if (overAdapter != null) {
            overAdapter.notifyDataSetChanged();
        }
    }

    public void markNeedRefresh() {
        this.needsRefresh = true;
    }

    /**
     * The id is passed straight to DetailLoadTask: reloadMagazine, onActivityResult and
     * onHiddenChanged pass 0, and switchMagazine passes 1. The loader dialog is shown before the
     * task starts.
     */
    void loadMagazine(String magId, String eId, int id) {
        loader.show();
        cancelLoadTask();
        loadTask = new DetailLoadTask(this, magId, eId, id);
        loadTask.execute(new Void[0]);
    }

    /**
     * The slot is cleared even when no task was running, so a later check sees null.
     */
    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * Called from showMagazine only when magazine.hasArticle is 1.
     */
    final void loadCatalog() {
        cancelCatalogTask();
        catalogTask = new MagazineInfoTask(this);
        catalogTask.execute(new Void[0]);
    }

    private void cancelCatalogTask() {
        if (catalogTask != null) {
            catalogTask.cancel(true);
        }
        catalogTask = null;
    }

    private void cancelListTask() {
        if (listTask != null) {
            listTask.cancel(true);
        }
        listTask = null;
    }

    /**
     * showMagazine calls this with "list" when its type is 0.
     */
    public void loadListType(String type) {
        cancelListTask();
        listTask = new RecommendListTask(this, type);
        listTask.execute(new Void[0]);
    }

    /**
     * Both rows are drawn from one record; a null record puts both rows into the state -1 download
     * view.
     */
    private void refreshBookViews(BookmarkBean info) {
        bindBookView(info, true);
        bindBookView(info, false);
    }

    /**
     * A null record maps to state -1, which bindItemLayout draws as a fresh download view with 0
     * percent.
     */
    final void bindBookView(BookmarkBean info, boolean istuwen) {
        if (istuwen) {
            bindItemLayout(illustratedItem, info, info != null ? info
                    .getTwState() : -1, true);
        } else {
            bindItemLayout(originalItem, info, info != null ? info
                    .getState() : -1, false);
        }
    }

    // 将加载到的杂志详情显示到界面上，type 为 0 时同时加载推荐列表
    static void showMagazine(MagzineDetailFragment1 fragment, int type) {
        if (fragment.magazine != null) {
            // recommendState is copied first so that updateRecommendIcon below sees the new value.
            fragment.recommendState = fragment.magazine.recommended;
            if (fragment.magazine.recommendable == 1 && !fragment.innerEdition) {
                fragment.recommendButton.setVisibility(View.VISIBLE);
                // The guide flag is cleared before the popup is posted, so the guide appears at
                // most once. ShowGuideRunnable shows it after 300 ms.
                if (AppPrefs.isShowRecommendGuide(fragment.activity)) {
                    RecommendPopup guideWindow = new RecommendPopup(fragment.activity, false);
                    AppPrefs.setShowRecommendGuide(fragment.activity, false);
                    fragment.handler.postDelayed(new ShowGuideRunnable(fragment, guideWindow), 300L);
                }
            } else {
                fragment.recommendButton.setVisibility(View.GONE);
            }
            fragment.updateRecommendIcon();
            fragment.introView.setText(fragment.magazine.description);
            fragment.titleView.setText(fragment.magazine.title);
            fragment.captionView.setText(fragment.magazine.kanhao);
            // An empty or null period leaves the label blank instead of showing the prefix alone.
            if (!TextUtils.isEmpty(fragment.magazine.period)) {
                fragment.periodView.setText("周期：  " + fragment.magazine.period);
            } else {
                fragment.periodView.setText("");
            }
            if (!TextUtils.isEmpty(fragment.magazine.copyright)) {
                fragment.copyrightView.setText("版权：  " + fragment.magazine.copyright);
            } else {
                fragment.copyrightView.setText("");
            }
            // The banner is hidden when pictures is null or empty.
            if (fragment.magazine.pictures != null && fragment.magazine.pictures.size() > 0) {
                fragment.bannerView.setVisibility(View.VISIBLE);
                fragment.bannerView.setData(fragment.magazine.pictures, false);
            } else {
                fragment.bannerView.setVisibility(View.GONE);
            }
            ImageLoaderFacade.displayImage(fragment.coverView, fragment.magazine.cover);
            ImageLoaderFacade.displayBackground(fragment.topLayout, fragment.magazine.cover);
            // Visibility is decided in three passes. The readable block below overrides this one
            // for originalItem, illustratedItem and buyButton, and hasIllustrated == 0 hides
            // illustratedItem last. For example, readable "1", hasArticle 0 and hasIllustrated 1
            // end with originalItem visible, illustratedItem and buyButton gone and the jx section
            // hidden.
            if (type == 0 && !"1".equals(fragment.magazine.readable)) {
                fragment.originalItem.setVisibility(View.GONE);
                fragment.illustratedItem.setVisibility(View.GONE);
                fragment.buyButton.setVisibility(View.VISIBLE);
                fragment.moreJxView.setVisibility(View.GONE);
            } else {
                fragment.buyButton.setVisibility(View.GONE);
                fragment.originalItem.setVisibility(View.VISIBLE);
            }
            if ("1".equals(fragment.magazine.readable)) {
                fragment.originalItem.setVisibility(View.VISIBLE);
                fragment.illustratedItem.setVisibility(View.VISIBLE);
                fragment.buyButton.setVisibility(View.GONE);
                if (1 == fragment.magazine.hasArticle) {
                    fragment.setJxVisible(true);
                    fragment.moreJxView.setVisibility(View.VISIBLE);
                    fragment.loadCatalog();
                } else {
                    fragment.setJxVisible(false);
                    fragment.illustratedItem.setVisibility(View.GONE);
                }
            } else {
                // Content that is not readable shows only the buy button. With hasArticle 1, the
                // jx layout and the catalog are still shown and loaded, but the more link becomes
                // INVISIBLE, which keeps its space where GONE would not.
                fragment.originalItem.setVisibility(View.GONE);
                fragment.illustratedItem.setVisibility(View.GONE);
                fragment.buyButton.setVisibility(View.VISIBLE);
                if (1 == fragment.magazine.hasArticle) {
                    fragment.jxLayout.setVisibility(View.VISIBLE);
                    fragment.muluView.setVisibility(View.VISIBLE);
                    fragment.moreJxView.setVisibility(View.INVISIBLE);
                    fragment.loadCatalog();
                } else {
                    fragment.jxLayout.setVisibility(View.GONE);
                    fragment.muluView.setVisibility(View.GONE);
                    fragment.illustratedItem.setVisibility(View.GONE);
                }
            }
            if (fragment.magazine.hasIllustrated == 0) {
                fragment.illustratedItem.setVisibility(View.GONE);
            }
            // The price text is always set; showPrice 1 decides whether it is visible.
            fragment.priceView.setText("价格：￥" + fragment.magazine.price + "元");
            if (fragment.magazine.showPrice == 1) {
                fragment.priceView.setVisibility(View.VISIBLE);
            } else {
                fragment.priceView.setVisibility(View.GONE);
            }
            // Records are keyed by magazineId for magazines and by bookId for books. The same id
            // rule is used throughout the fragment.
            fragment.bookInfo = fragment.bookCache.getMagazine(fragment.isMag ? fragment.magazine.magazineId : fragment.magazine.bookId);
            fragment.refreshBookViews(fragment.bookInfo);
            // The favorite state is loaded with the content type "magazine" or "book", matching
            // the id chosen above.
            fragment.favoriteHelper.loadWithParams(fragment.isMag ? fragment.magazine.magazineId : fragment.magazine.bookId,
                    fragment.isMag ? "magazine" : "book", "favorite");
            if (type == 0) {
                fragment.loadListType("list");
            }
            // Sends message 0 to handler after 200 ms, once the text views have been filled.
            fragment.handler.sendEmptyMessageDelayed(0, 200L);
        }
    }

    /**
     * Reloads with mode 0, the same mode used after login changes and activity results.
     */
    static void reloadMagazine(MagzineDetailFragment1 fragment, String magId, String eId) {
        fragment.loadMagazine(magId, eId, 0);
    }

    static void showJxLayout(MagzineDetailFragment1 fragment, boolean visible) {
        fragment.setJxVisible(visible);
    }

    /**
     * There are three cases. A null record or state -1 shows the download view at 0 percent. State
     * 2 shows the read view with the stored reading progress, for example getReadProgressTuwen
     * when istuwen is true. Any other state shows the download view, with a percent computed from
     * the length of the local file and the record's expected size.
     */
    static void bindItemLayout(BookItemRelativeLayout target,
                               BookmarkBean info, int state, boolean istuwen) {
        if (info == null || state == -1) {
            target.getDownloadView().setState(-1, istuwen, 0);
            target.showDownloadView(true);
        } else if (state == 2) {
            int percent = istuwen ? info.getReadProgressTuwen() : info
                    .getProgress();
            target.getReadView().showProgress(istuwen, percent);
            target.showDownloadView(false);
        } else {
            int percent;
            if (istuwen) {
                // For the istuwen row the expected size comes from getFileSize; for the original
                // row below, getTimestamp is passed in that place.
                percent = FileSizeUtils.getPercent(FileSizeUtils.getFileLength(AppUtils
                        .getArticlePath(info.getTitle())), info.getFileSize());
            } else {
                percent = FileSizeUtils.getPercent(FileSizeUtils.getFileLength(AppUtils
                        .getMagazinePath(info.getTitle())), info.getTimestamp());
            }
            target.getDownloadView().setState(state, istuwen, percent);
            target.showDownloadView(true);
        }
    }

    /**
     * Forces state 0, so a non-null record is drawn as a download view with its on-disk percent.
     */
    static void resetItemLayout(BookItemRelativeLayout target, BookmarkBean info, boolean istuwen) {
        bindItemLayout(target, info, 0, istuwen);
    }

    /**
     * A null machine code stops with a toast, and canLoadImages returning false shows the download
     * tip. Otherwise the content is requested by title and superId, and DownloadBeanCallback
     * continues with this record and row type.
     */
    private void startDownload(BookmarkBean target, boolean istuwen) {
        if (DeviceUtil.getMachineCode(activity) == null) {
            AppUtils.showToast(activity, "无法获取到机器识别码...");
        } else {
            if (ImageLoaderFacade.canLoadImages(activity)) {
                dataService.loadContent(target.getTitle(), target.getSuperId(), isMag, new DownloadBeanCallback(this, target, istuwen));
            } else {
                showDownloadTip();
            }
        }
    }

    /**
     * Scrolls back to the top, replaces magazine and magId, reloads in mode 1 and refreshes the
     * favorite state from the new info straight away.
     */
    static void switchMagazine(MagzineDetailFragment1 fragment, MagazineInfo info) {
        fragment.scrollView.scrollTo(0, 0);
        fragment.magazine = info;
        fragment.magId = info.magazineId;
        fragment.loadMagazine(fragment.magId, fragment.eId, 1);
        fragment.favoriteHelper.loadWithParams(fragment.isMag ? info.magazineId : info.bookId,
                fragment.isMag ? "magazine" : "book", "favorite");
    }

    static void showOtherLayout(MagzineDetailFragment1 fragment, boolean visible) {
        fragment.setOtherVisible(visible);
    }

    /**
     * The record is re-read from the DAO on each click, so the branch taken follows the latest
     * stored state of the clicked row.
     */
    private void onDownloadClicked(boolean istuwen) {
        if (magazine != null) {
            bookInfo = bookCache.getMagazine((isMag ? magazine.magazineId : magazine.bookId));
            // No local record yet for this id. The content is requested with superId, and
            // MagazineDownloadCallback continues the download with the loaded data.
            if (bookInfo == null) {
                MagazineInfo target = magazine;
                String id = (isMag ? target.magazineId : target.bookId);
                if (DeviceUtil.getMachineCode(activity) == null) {
                    AppUtils.showToast(activity, "无法获取到机器识别码...");
                } else {
                    if (ImageLoaderFacade.canLoadImages(activity)) {
                        dataService.loadContent(id, target.superId, isMag, new MagazineDownloadCallback(this, id, target, istuwen));
                    } else {
                        showDownloadTip();
                    }
                }
            } else {
                // An empty superId is filled from the magazine before it is passed to the reader
                // or the download calls below.
                if (TextUtils.isEmpty(bookInfo.getSuperId())) {
                    bookInfo.setSuperId(magazine.superId);
                }
                int state = istuwen ? bookInfo.getTwState() : bookInfo.getState();
                // State 2 opens the downloaded content in the reader that matches the row; no
                // state is written.
                if (state == 2) {
                    // Inside this branch the name bookCache refers to the record, not to the DAO
                    // field.
                    BookmarkBean bookCache = bookInfo;

                    if (istuwen) {
                        if (bookCache.getTwState() == 2) {// 已下载完成
                            ActivityNavigator.openMagReader(activity, bookCache.getTitle(), bookCache.getSuperId());// 打开图文
                        }
                    } else {
                        if (bookCache.getState() == 2) {// 已下载
                            ActivityNavigator.openMuPdfReader(activity, bookCache.getTitle(), bookCache.getName(), bookCache.getAuthor(), bookCache.getSuperId());// 打开原版
                        }
                    }
                } else if (state == 0) {
                    // State 0 resumes the task. The new status is 1 when downloadManager has
                    // capacity, otherwise 3; for example, with every slot busy, 3 is both stored
                    // and drawn.
                    int targetStatus;
                    if (downloadManager.hasCapacity()) {
                        targetStatus = 1;
                    } else {
                        targetStatus = 3;
                    }
                    if (istuwen) {
                        // Without a stored description, the content is fetched first through
                        // startDownload, and the method returns before any state is written.
                        if (bookInfo.getDescription() == null) {
                            startDownload(bookInfo, istuwen);
                            return;
                        }
                        // The istuwen task is keyed by "tw" plus the title, while the original
                        // task uses the bare title, so the two downloads of one item stay
                        // separate.
                        downloadManager.resumeTask("tw" + bookInfo.getTitle());
                        bookInfo.setTwState(targetStatus);
                        bindItemLayout(illustratedItem, bookInfo, targetStatus, istuwen);
                    } else {
                        downloadManager.resumeTask(bookInfo.getTitle());
                        bookInfo.setState(targetStatus);
                        bindItemLayout(originalItem, bookInfo, targetStatus, istuwen);
                    }
                    // Persists the chosen status under the title, with istuwen selecting which of
                    // the two states is written.
                    bookCache.updateMagazineState(bookInfo.getTitle(), targetStatus, istuwen);
                } else if (state == 3
                        || state == 1) {//下载中 或者 暂停中待下载
                    // States 1 and 3 stop the task, then store and draw state 0 for that row.
                    if (istuwen) {
                        bookInfo.setTwState(0);
                        downloadManager.stopTask("tw" + bookInfo.getTitle());
                        bindItemLayout(illustratedItem, bookInfo, 0, istuwen);
                    } else {
                        bookInfo.setState(0);
                        downloadManager.stopTask(bookInfo.getTitle());
                        bindItemLayout(originalItem, bookInfo, 0, istuwen);
                    }
                    bookCache.updateMagazineState(bookInfo.getTitle(), 0, istuwen);
                } else {
                    // Any other state starts a new DownloadTask, unless the source value is
                    // missing, in which case startDownload fetches it first.
                    int targetStatus;
                    if (istuwen) {
                        if (bookInfo.getDescription() == null) {
                            startDownload(bookInfo, istuwen);
                        } else {
                            String dir = AppUtils.getArticlePath(bookInfo.getTitle());
                            // The task gets the "tw"-prefixed key, the record's description as its
                            // source, the article directory and getFileSize as its expected size.
                            DownloadTask task = new DownloadTask(activity, "tw"
                                    + bookInfo.getTitle(), bookInfo.getDescription(), dir, bookInfo.getFileSize());
                            // The status is chosen from capacity before submit, so the row shows 1
                            // or 3 as soon as the task is queued.
                            if (downloadManager.hasCapacity()) {
                                targetStatus = 1;
                            } else {
                                targetStatus = 3;
                            }
                            downloadManager.submit(task);
                            bindItemLayout(illustratedItem, bookInfo, targetStatus, istuwen);
                            bookCache.updateMagazineState(bookInfo.getTitle(), targetStatus, istuwen);
                        }
                    } else {
                        if (bookInfo.getImageUrl() == null) {
                            startDownload(bookInfo, istuwen);
                        } else {
                            // The original row uses the bare title, getImageUrl as its source, the
                            // magazine directory and getTimestamp as its expected size.
                            String dir = AppUtils.getMagazinePath(bookInfo.getTitle());
                            DownloadTask task = new DownloadTask(activity, bookInfo.getTitle(),
                                    bookInfo.getImageUrl(), dir, bookInfo.getTimestamp());
                            if (downloadManager.hasCapacity()) {
                                targetStatus = 1;
                            } else {
                                targetStatus = 3;
                            }
                            downloadManager.submit(task);
                            bindItemLayout(originalItem, bookInfo, targetStatus, istuwen);
                            bookCache.updateMagazineState(bookInfo.getTitle(), targetStatus, istuwen);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by the favorite and buy clicks when AppPrefs holds no user name.
     */
    private void showLoginTip() {
        MagzineDetailConfirmDialog dialog = new MagzineDetailConfirmDialog(this, activity);
        dialog.showCommit(getResources().getString(R.string.tip_login), "确定", "取消",
                true);
    }

    /**
     * Shown when ImageLoaderFacade.canLoadImages returns false, instead of starting a download.
     */
    private void showDownloadTip() {
        MagzineDetailCancelDialog dialog = new MagzineDetailCancelDialog(this, activity);
        dialog.showTip(activity.getResources().getString(
                R.string.click_download_tip), "我知道了", false);
    }

    /**
     * Always sets resumeAction to 1 and returns 1.
     */
    static int markResumeAction(MagzineDetailFragment1 fragment) {
        fragment.resumeAction = 1;
        return 1;
    }

    /**
     * Cancels any running comment task, shows the loader and starts a new PushBossTask in its
     * place.
     */
    static void startCommentTask(MagzineDetailFragment1 fragment) {
        if (fragment.commentTask != null) {
            fragment.commentTask.cancel(true);
        }
        fragment.commentTask = null;
        fragment.loader.show();
        fragment.commentTask = new PushBossTask(fragment);
        fragment.commentTask.execute(new Void[0]);
    }

    private void setJxVisible(boolean visible) {
        if (visible) {
            jxLayout.setVisibility(View.VISIBLE);
            muluView.setVisibility(View.VISIBLE);
        } else {
            jxLayout.setVisibility(View.GONE);
            muluView.setVisibility(View.GONE);
        }
    }

    /**
     * The value is passed to PurchaseCheckTask: onClick sends 0 when recommendState is 1 and 1
     * otherwise.
     */
    private void loadRecommend(int value) {
        if (recommendTask != null) {
            recommendTask.cancel(true);
        }
        recommendTask = null;
        loader.show();
        recommendTask = new PurchaseCheckTask(this, value);
        recommendTask.execute(new Void[0]);
    }

    private void setOtherVisible(boolean visible) {
        if (visible) {
            otherLayout.setVisibility(View.VISIBLE);
            overView.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.GONE);
            overView.setVisibility(View.GONE);
        }
    }

    final void setLikeVisible(boolean visible) {
        if (visible) {
            likeLayout.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only recommendState 1 shows the yes icon; every other value shows the no icon.
     */
    final void updateRecommendIcon() {
        if (recommendState == 1) {
            recommendButton.setImageResource(R.drawable.ic_recommend_yes);
        } else {
            recommendButton.setImageResource(R.drawable.ic_recommend_no);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is nothing to reload without an activity, a magazine, or at least one non-empty
        // id.
        if (activity == null || magazine == null) {
            return;
        }
        if (TextUtils.isEmpty(magazine.magazineId) && TextUtils.isEmpty(magazine.bookId)) {
            return;
        }

        // Request code 80 reloads for any result code; every other request reloads only on
        // RESULT_OK.
        if (requestCode == 80) {
            String id = isMag ? magazine.magazineId : magazine.bookId;
            loadMagazine(id, eId, 0);
        } else {
            if (resultCode == Activity.RESULT_OK) {
                String id = isMag ? magazine.magazineId : magazine.bookId;
                loadMagazine(id, eId, 0);
                // resumeAction 1, set by markResumeAction, also runs loadLocalRunnable on
                // TaskExecutor.
                if (resumeAction == 1) {
                    TaskExecutor.execute(loadLocalRunnable);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the load, list and catalog tasks and the favorite helper's task when the view is
        // destroyed.
        cancelLoadTask();
        cancelListTask();
        cancelCatalogTask();
        if (favoriteHelper != null) {
            favoriteHelper.cancelTask();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume knows whether to refresh and register the listener.
        this.hidden = hidden;
        LogUtil.error("msg", "Mag...onHiddenChanged" + hidden);
        if (downloadManager != null) {
            if (hidden) {
                downloadManager.removeCallback(collectListener);
                LogUtil.error("msg",
                        "Mag...onHiddenChanged" + null);
            } else {
                downloadManager.addCallback(collectListener);
                LogUtil.error("msg", "Mag...onHiddenChanged" + collectListener);
            }
        }
        if (activity != null && magazine != null) {
            if (!hidden) {
                boolean isLogin = AppPrefs.getUserName(activity) != null;
                // A reload happens only when the login state differs from the snapshot taken in
                // initView.
                if (loggedIn != isLogin) {
                    String id = isMag ? magazine.magazineId : magazine.bookId;
                    loadMagazine(id, eId, 0);
                }
            }
            if (!hidden) {
                // The record is re-read on show so the rows reflect download changes made while
                // the fragment was hidden.
                String topId = isMag ? magazine.magazineId : magazine.bookId;
                bookInfo = bookCache.getMagazine(topId);
                refreshBookViews(bookInfo);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed on every pause, whether or not the fragment is hidden.
        downloadManager.removeCallback(collectListener);
        LogUtil.error("msg", "magde xxxx+onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment neither refreshes its rows nor registers the listener on resume.
        if (!hidden) {
            if (magazine != null) {
                String topId = isMag ? magazine.magazineId : magazine.bookId;
                bookInfo = bookCache.getMagazine(topId);
                refreshBookViews(bookInfo);
            }
            downloadManager.addCallback(collectListener);
            LogUtil.error("msg", "magde xxxx+onResume");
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_magzine_detail_iv_topdown:
                ActivityNavigator.openBookShelfDetail(activity, 0, null, null,
                        null);
                break;
            case R.id.at_magzine_detail_iv_recommend:
                // Sends the opposite of the current state: 1 sends 0, anything else sends 1.
                if (recommendState == 1) {
                    loadRecommend(0);
                } else {
                    loadRecommend(1);
                }
                break;
            case R.id.at_magzine_detail_iv_love:
                if (magazine != null) {
                    // Toggling the favorite needs a logged-in user; otherwise the login tip is
                    // shown.
                    String value = AppPrefs.getUserName(activity);
                    if (value == null) {
                        showLoginTip();
                    } else {
                        String contentId = isMag ? magazine.magazineId : magazine.bookId;
                        String contentType = isMag ? "magazine" : "book";
                        favoriteHelper.loadNext(contentId, contentType, "favorite");
                    }
                }
                break;
            case R.id.at_magzine_detail_iv_comment:
                if (magazine != null) {
                    // Magazines open comments with type 0 and their magazineId; books use type 6
                    // and their bookId.
                    if (isMag) {
                        ActivityNavigator.openComment(activity,
                                magazine.magazineId, 0);
                    } else {
                        ActivityNavigator.openComment(activity,
                                magazine.bookId, 6);
                    }
                }
                break;
            case R.id.at_magzine_detail_iv_share:
                if (magazine != null) {
                    // The share dialog receives the magazine, isMag and innerEdition, and its
                    // results go to MagzineDetailCallback.
                    shareWindow = new ShareDialog(
                            activity, new MagzineDetailCallback(this));
                    shareWindow.showShareWithOptions(magazine, isMag, innerEdition);
                }
                break;
            case R.id.at_magzine_detail_tv_buysingle:
                if (magazine != null) {
                    // The pay dialog forces the single-purchase row and its divider visible and
                    // wires four actions. The purchase listeners receive magazineId, while the
                    // card and back rows get listeners that take only the fragment.
                    String user_name = AppPrefs.getUserName(activity);
                    if (user_name != null) {
                        String mid = magazine.magazineId;

                        payDialog = new Dialog(activity, R.style.commondialog);
                        View myView = payDialog.getLayoutInflater().inflate(R.layout.dialog_pay_choose, null);
                        TextView buySingleView = (TextView) myView.findViewById(R.id.dialog_pay_choose_tv_single);
                        buySingleView.setVisibility(View.VISIBLE);
                        buySingleView.setOnClickListener(new MagzineDetailShareClickListener(this, mid));
                        View lineView = myView.findViewById(R.id.dialog_pay_choose_line_single);
                        lineView.setVisibility(View.VISIBLE);
                        TextView vipView = (TextView) myView.findViewById(R.id.dialog_pay_choose_tv_buyvip);
                        vipView.setOnClickListener(new MagzineDetailDeleteClickListener(this, mid));
                        TextView cardView = (TextView) myView.findViewById(R.id.dialog_pay_choose_tv_usecard);
                        cardView.setOnClickListener(new CancelAndStopListener(this));
                        TextView backView = (TextView) myView.findViewById(R.id.dialog_pay_choose_tv_cancel);
                        backView.setOnClickListener(new CancelListener(this));
                        payDialog.setContentView(myView);
                        payDialog.setCancelable(true);
                        payDialog.show();
                    } else {
                        showLoginTip();
                    }
                }
                break;
            case R.id.at_magzine_detail_tv_download_yuanban:
                onDownloadClicked(false);
                break;
            case R.id.at_magzine_detail_tv_download_tuwen:
                onDownloadClicked(true);
                break;
            // Passes magazineId, title and superId to the DetailCallback, when one is set.
            case R.id.at_magzine_detail_tv_more_jx:
                if (magazine != null) {
                    String id = magazine.magazineId;
                    String title = magazine.title;
                    String flag = magazine.superId;
                    if (callback != null) {
                        ((DetailCallback) callback).onSelectWith(id,
                                title, flag);
                    }
                }
                break;
            // Passes title and superId to the DetailCallback, when one is set.
            case R.id.at_magzine_detail_tv_more_otherperiod:
                if (magazine != null) {
                    String title = magazine.title;
                    String flag = magazine.superId;
                    if (callback != null) {
                        ((DetailCallback) callback).onSelect(
                                title, flag);
                    }
                }
                break;
            case R.id.at_magzine_detail_tv_open:
                // Collapsing limits the intro to 6 lines ending in an ellipsis; expanding removes
                // the ellipsis and allows multiple lines.
                if (introExpanded) {
                    openButton
                            .setText(getResources().getString(R.string.open_introduce));
                    introView
                            .setEllipsize(TextUtils.TruncateAt.END);
                    introView.setMaxLines(6);
                } else {
                    openButton.setText(getResources().getString(R.string.close_introduce));
                    introView.setEllipsize(null);
                    introView.setSingleLine(false);
                }
                introExpanded = !introExpanded;
                break;
            default:
                break;
        }
    }
}
