/*
 * Shows magazine issues in a list with a banner, and its toolbar changes with the company
 * preferences. initView builds the toolbar, creates the adapter and starts the first load; load
 * results reach updateList, which fills the banner and adapter. needsRefresh gates refreshList: it
 * is set from the repository's new-content check or the MagFav preference, and updateList clears
 * that preference after good data. Banner scrolling stops on pause or when hidden and restarts on
 * resume or when shown. Toolbar clicks go to iset cast to AccountCallback.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.common.reader.fragment.callback.AccountCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.OnBannerClickCallback;
import com.bratevel.common.view.TagSelectListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MagazineFragment1 extends BaseNewFragment implements View.OnClickListener, OnBannerClickCallback, XListViewListener {

	XListViewAddBanner bannerListView;
	private ImageView categoryButton;
	private MagazineAdapter adapter;
	ImageView toCompanyButton;
	private RelativeLayout searchLayout;
	private AsyncTask loadTask;
	DataRepository repository;
	LoadingDialog loadingDialog;
	/**
	 * Refreshed from the repository whenever a result comes back with data, then redrawn through
	 * the adapter.
	 */
	Map favoriteMap;
	private TextView titleView;
	private ImageView searchButton;
	private MyMaskImageView searchPicView;
	/**
	 * When true, the next refreshList call triggers a pull-to-refresh and clears it.
	 */
	boolean needsRefresh = true;
	/**
	 * Holds the id of each favorite category, rebuilt by loadCategoryNames.
	 */
	List categoryNames = new ArrayList();
	/**
	 * Set by onPause so onResume restarts the banner only after a real pause.
	 */
	private boolean paused = false;
	TagSelectListener tagSelectListener = new MagazineFragmentCallback(this);

	/**
	 * Cancels any running task first, so loadTask holds at most one MagazineLoadTask; isFirstLoad
	 * is true for the initial and result-triggered loads and false for pull-to-refresh.
	 */
	private void loadMagazines(boolean isFirstLoad) {
		cancelLoadTask();
		MagazineLoadTask task = new MagazineLoadTask(this, isFirstLoad);
		loadTask = task;
		loadTask.execute(new Void[0]);
	}

	private void loadCategoryNames() {
		// Cleared first, so a missing bean or null category list leaves it empty rather than
		// stale.
		categoryNames.clear();
		NoticeBean bean = DataRepository.getFavoriteCategory(1);
		if (bean != null && bean.categories != null) {
			Iterator iterator = bean.categories.iterator();
			while (iterator.hasNext()) {
				CategorySubBean subBean = (CategorySubBean) iterator.next();
				categoryNames.add(subBean.id);
			}
		}
	}

	private void updateTitle() {
		// The company display name is used whenever company info is saved; otherwise a fixed
		// title.
		if (AppPrefs.getCompanyInfo(act) != null) {
			titleView.setText(AppPrefs.getCompanyDisplayName(act));
		} else {
			titleView.setText("杂志");
		}
	}

	static boolean markNeedsRefresh(MagazineFragment1 fragment) {
		fragment.needsRefresh = true;
		return true;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		repository = DataRepository.getInstance(act);
		loadingDialog = new LoadingDialog(act);
		loadCategoryNames();
		// Whether the first refreshList call reloads depends on the repository reporting new
		// content, or on changed followed categories (which the cached list doesn't follow).
		needsRefresh = repository.isReadingRoomNewAvailable() || AppPrefs.isMagFav(act);
		favoriteMap = repository.getFavoriteMap();
		toCompanyButton = (ImageView) findView(R.id.fg_magazine_to_company);
		toCompanyButton.setOnClickListener(this);
		categoryButton = (ImageView) findView(R.id.fg_magazine_category);
		categoryButton.setOnClickListener(this);
		findView(R.id.topbar_bg).setBackgroundColor(AppUtils.getThemeColor(getActivity()));
		searchLayout = (RelativeLayout) findView(R.id.fg_magazine_layout_search);
		searchLayout.setOnClickListener(this);
		searchButton = (ImageView) findView(R.id.fg_magazine_iv_search);
		searchPicView = (MyMaskImageView) findView(R.id.fg_magazine_pic_serch);
		searchPicView.setMaskedResource(R.drawable.ic_search_red, true);
		searchButton.setOnClickListener(this);
		// With a company EId the company and category buttons and the search bar are hidden and
		// only the search icon shows.
		if (AppPrefs.getCompanyEId(act) != null) {
			toCompanyButton.setVisibility(View.INVISIBLE);
			categoryButton.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.GONE);
			searchButton.setVisibility(View.VISIBLE);
		} else {
			categoryButton.setVisibility(View.VISIBLE);
			toCompanyButton.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			if (AppPrefs.isReadModel(act)){
				searchLayout.setBackgroundColor(act.getResources().getColor(R.color.black));
			}else{
				searchLayout.setBackgroundColor(act.getResources().getColor(R.color.grey_bg_light_color));
			}
			searchButton.setVisibility(View.INVISIBLE);
			// The recommend popup shows once: the preference is cleared before the popup is posted
			// 300ms later.
			if (AppPrefs.isCardRecommend(act)) {
				final RecommendPopup popup = new RecommendPopup(act, true);
				AppPrefs.setCardRecommend(act, false);
				new Handler().postDelayed(new MagazineRecommendTipRunnable(this, popup), 300);
			}
		}
		titleView = (TextView) findView(R.id.fg_magazine_title_tv);
		bannerListView = (XListViewAddBanner) findView(R.id.fg_magazine_list_view2);
		bannerListView.setXListViewListener(this);
		adapter = new MagazineAdapter(this);
		
		bannerListView.setAdapter(adapter);
		bannerListView.setPullLoadEnable(false);
		// Company type 3 hides the search icon even when the EId branch made it visible.
		if (AppPrefs.getCompanyType(act) == 3) {
			searchButton.setVisibility(View.INVISIBLE);
		}
		loadMagazines(true);
		updateTitle();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No data with result code 1 reloads categories, titles and the list; data from any
		// request other than 84 only rereads favorites.
		if (data == null) {
			if (resultCode == 1) {
				loadCategoryNames();
				needsRefresh = true;
				loadMagazines(true);
				updateTitle();
			}
		} else if (requestCode != 84) {
			favoriteMap = repository.getFavoriteMap();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fg_magazine_iv_search:
		case R.id.fg_magazine_layout_search:
			new MagazineSearchListener(this, act).show();
			break;
		case R.id.fg_magazine_to_company:
			// With no callback attached, the click does nothing.
			AccountCallback callback = (AccountCallback) iset;
			if (callback != null)
				((AccountCallback) iset).onReset();
			break;
		case R.id.fg_magazine_category:
			onBannerClick();
			break;
		default:
			break;
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_magazine, null);
	}

	@Override
	public void changeNight() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		// searchLayout is null until initView runs, so only the adapter is redrawn in that case.
		if (searchLayout == null)
			return;
		if(AppPrefs.isReadModel(act)){
			searchLayout.setBackgroundColor(act.getResources().getColor(R.color.black));
		}else{
			searchLayout.setBackgroundColor(act.getResources().getColor(R.color.grey_bg_light_color));
		}
	}

	private void cancelLoadTask() {
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}

	@Override
	public final void onBannerClick() {
		AccountCallback callback = (AccountCallback) iset;
		if (callback != null)
			((AccountCallback) iset).onDismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		if (bannerListView != null) {
			bannerListView.stopBanner();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner restarts only when a callback exists and its canDismiss returns true;
		// otherwise paused stays set and a later resume tries again.
		boolean canUpdate =  iset != null ? ((AccountCallback) iset).canDismiss() : false;
		if (canUpdate) {
			if (paused && bannerListView != null) {
				bannerListView.startBanner();
			}
			paused = false;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (repository != null && act != null) {
			if (!hidden) {
				if (bannerListView != null) {
					bannerListView.startBanner();
				}
				// On becoming visible, repository news forces a refresh; failing that, a pending
				// MagFav change reloads category ids and refreshes.
				needsRefresh = repository.isReadingRoomNewAvailable();
				if (needsRefresh) {
					refreshList();
				} else if (AppPrefs.isMagFav(act)) {
					loadCategoryNames();
					needsRefresh = true;
					refreshList();
				}
			} else {
				if (bannerListView != null) {
					bannerListView.stopBanner();
				}
			}
		}
	}

	final void refreshList() {
		// Clearing the flag before autoRefresh makes a second call a no-op until something sets it
		// again.
		if (bannerListView != null && needsRefresh) {
			needsRefresh = false;
			bannerListView.autoRefresh();
		}
	}

	protected final void updateList(IssueInfo bean, boolean isFromRefresh) {
		if (bean == null) {
			// A missing result shows a network or server toast only for a non-refresh load into an
			// empty list; refresh failures and non-empty lists stay silent.
			if (isFromRefresh || adapter.getCount() != 0) {
				return;
			}
			if (!AppUtils.isNetworkConnected(act)) {
				AppUtils.showToast(act, "当前无可用网络");
			} else {
				AppUtils.showToast(act, "服务器连接失败");
			}
			return;
		} else if (bean.code == 0) {
			// Code 0 shows the server message, if any, and keeps the current list.
			AppUtils.showToastIfNotEmpty(bean.message, act);
			return;
		} else if (new ErrorTipDialog(act).showErrorTip(bean.message, bean.code)) {
			return;
		} else {
			List banners = bean.banners;
			bannerListView.setBannerClickListener(this);
			if (banners != null) {
				bannerListView.setBannerVisible(true, bean.magazineNumber);
				bannerListView.setBannerData(banners);
			} else {
				bannerListView.setBannerVisible(false, bean.magazineNumber);
			}
			// The empty-data toast shows only when both the current and the new list are empty;
			// the data is still assigned below.
			if (adapter.getCount() == 0 && (bean.items == null || bean.items.size() == 0)) {
				AppUtils.showToast(act, "数据为空");
			}
			
			adapter.bean = bean;
			adapter.items = bean.items;
			adapter.notifyDataSetChanged();
			// Clearing MagFav after a successful update stops onHiddenChanged from reloading for
			// the same change.
			AppPrefs.clearMagFav(act);
			return;
		}
	}

	@Override
	public void onRefresh(XListView xListView) {
		// Pull-to-refresh runs the same task with isFirstLoad false.
		loadMagazines(false);
	}

	/**
	 * Left empty because initView turns pull-to-load-more off.
	 */
	@Override
	public void onLoadMore(XListView xListView) {
	}
}
