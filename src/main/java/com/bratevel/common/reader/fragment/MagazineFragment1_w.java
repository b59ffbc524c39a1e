/*
 * Shows the magazine home list with a banner header, a top bar whose controls depend on whether a
 * company id is stored, and a search entry. Loading runs through one AsyncTask at a time: loadData
 * cancels any running task before it starts a new MagazineWLoadTask, and onDataLoaded applies an
 * IssueInfo result to the banner, the adapter and an optional red-dot counter. The needRefresh
 * flag is set by initView, onHiddenChanged, onActivityResult and the static markNeedRefresh, and
 * it decides whether showing the fragment again starts the list's auto refresh. Company, category
 * and visibility requests are passed to the host through iset, cast to AccountCallback.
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
import com.bratevel.common.bean.BookBean;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.common.reader.fragment.callback.AccountCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.ActionListener;
import com.bratevel.common.view.OnBannerClickCallback;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MagazineFragment1_w extends BaseNewFragment implements
		View.OnClickListener, OnBannerClickCallback, XListViewListener {

	ActionListener onDetachListener = new MagazineWFragmentCallback(this);

	private AsyncTask loadTask;

	/**
	 * Passes a key/value pair to the host's AccountCallback.onSave and does nothing when no host
	 * callback is attached, so callers need not check iset.
	 */
	static void requestOpenList(MagazineFragment1_w fragment, String key, String value) {
		if (fragment.iset != null) {
			((AccountCallback) fragment.iset).onSave(key, value);
		}
	}

	/**
	 * Arms the next refreshIfNeeded call so that it runs autoRefresh; the return value is always
	 * true.
	 */
	static boolean markNeedRefresh(MagazineFragment1_w fragment) {
		fragment.needRefresh = true;
		return true;
	}

	/**
	 * Keeps at most one load in flight by cancelling and dropping the previous task first. The
	 * show flag goes to the task: initView and onActivityResult pass true, and pull-to-refresh
	 * passes false.
	 */
	private void loadData(boolean show) {
		cancelLoadTask();
		loadTask = new MagazineWLoadTask(this, show);
		loadTask.execute(new Void[0]);
	}

	/** 设置顶栏标题信息 */
	private void setTitleFromSettings() {
		// Uses the company display name when company info is stored and otherwise falls back to
		// the fixed magazine title.
		if (AppPrefs.getCompanyInfo(act) != null) {
			titleText.setText(AppPrefs.getCompanyDisplayName(act));
		} else {
			titleText.setText("杂志");
		}
	}

	/**
	 * Redraws the list rows for the current reading mode, then recolours the search bar: black in
	 * read mode, light grey otherwise. It returns early if initView has not yet found the search
	 * layout.
	 */
	@Override
	public void changeNight() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (searchLayout == null)
			return;
		if (AppPrefs.isReadModel(act)) {
			searchLayout.setBackgroundColor(act.getResources().getColor(
					R.color.black));
		} else {
			searchLayout.setBackgroundColor(act.getResources().getColor(
					R.color.grey_bg_light_color));
		}
	}
 
	/**
	 * Starts true. initView and onHiddenChanged overwrite it from the repository's new-content
	 * check, and refreshIfNeeded clears it before it auto refreshes, so each request gives one
	 * refresh.
	 */
	boolean needRefresh = true;
	/**
	 * Does nothing until the list view exists. The flag is cleared before autoRefresh, so repeated
	 * calls refresh only once per request.
	 */
	final void refreshIfNeeded() {
		if (listView != null) {
			if (needRefresh) {
				needRefresh = false;
				listView.autoRefresh();
			}
		}
	}
 
	/**
	 * cancel(true) may interrupt the worker thread. The field is nulled in every case, so a second
	 * call does nothing.
	 */
	private void cancelLoadTask() {
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = null;
	}

	private MagazineWAdapter adapter;
	LoadingDialog sharedPrefs;
	ImageView toCompanyView;
	private TextView titleText;
	/** 杂志分类 */
	private ImageView categoryView;

	private RelativeLayout searchLayout;

	private ImageView searchIcon;

	private MyMaskImageView searchPicView;

	CircleCountTextView countTextView;
	XListViewAddBanner listView;
	DataRepository cacheManager;
	/**
	 * Ids of the categories in DataRepository.getFavoriteCategory(1), rebuilt by
	 * clearCategoryNames.
	 */
	List categoryNames = new ArrayList();
	/**
	 * Empties the list and then refills it with the id of each category in the stored favourite
	 * bean. A missing bean or a missing category list leaves the list empty.
	 */
	private void clearCategoryNames() {
		categoryNames.clear();
		
		NoticeBean nb = DataRepository.getFavoriteCategory(1);
		if (nb != null && nb.categories != null) {
			for (CategorySubBean c : (List<CategorySubBean>) nb.categories) {
				categoryNames.add(c.id);
			}
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_magazine, null);
	}

	/**
	 * Order matters: the repository is fetched first because needRefresh and categoryMap are read
	 * from it, and the adapter is attached before loadData(true) starts the first load.
	 */
	@Override
	public void initView() {
		cacheManager = DataRepository.getInstance(act);
		sharedPrefs = new LoadingDialog(act);
		clearCategoryNames();
		needRefresh = cacheManager.isReadingRoomNewAvailable();
		categoryMap = cacheManager.getFavoriteMap();
		toCompanyView = (ImageView) findView(R.id.fg_magazine_to_company);
		toCompanyView.setOnClickListener(this);
		categoryView = (ImageView) findView(R.id.fg_magazine_category);
		categoryView.setOnClickListener(this);
		View v = findView(R.id.topbar_bg);
		v.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
		searchLayout = (RelativeLayout) findView(R.id.fg_magazine_layout_search);
		searchLayout.setOnClickListener(this);
		searchIcon = (ImageView) findView(R.id.fg_magazine_iv_search);
		searchPicView = (MyMaskImageView) findView(R.id.fg_magazine_pic_serch);
		searchPicView.setMaskedResource(R.drawable.ic_search_red, true);
		searchIcon.setOnClickListener(this);
		// With a stored company id, the company, category and search-bar controls are hidden and
		// only the search icon shows. Without one, the reverse holds and the search bar also gets
		// night-mode colouring.
		if (AppPrefs.getCompanyEId(act) != null) {
			toCompanyView.setVisibility(View.INVISIBLE);
			categoryView.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.GONE);
			searchIcon.setVisibility(View.VISIBLE);
		} else {
			categoryView.setVisibility(View.VISIBLE);
			toCompanyView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			// 设置background
			if (AppPrefs.isReadModel(act)) {
				searchLayout.setBackgroundColor(act.getResources().getColor(
						R.color.black));
			} else {
				searchLayout.setBackgroundColor(act.getResources().getColor(
						R.color.grey_bg_light_color));
			}
			searchIcon.setVisibility(View.INVISIBLE);
			
			// 名片推荐

			if (AppPrefs.isCardRecommend(act)) {
				final RecommendPopup p = new RecommendPopup(act, true);
				AppPrefs.setCardRecommend(act, false);
				new Handler().postDelayed(new MagazineWTipRunnable(this, p), 300);
			}
		}
		titleText = (TextView) findView(R.id.fg_magazine_title_tv);
		listView = (XListViewAddBanner) findView(R.id.fg_magazine_list_view2);
		listView.setXListViewListener((XListViewListener) this);
		adapter = new MagazineWAdapter(this);
		listView.setAdapter(adapter);
		// Company type 3 hides the search icon even when a stored company id had made it visible.
		if (AppPrefs.getCompanyType(act) == 3) {
			searchIcon.setVisibility(View.INVISIBLE);
		}
		loadData(true);
		setTitleFromSettings();
	}
	
    public final void setCountTextView(CircleCountTextView countTextView){
    	this.countTextView = countTextView;
    }

	@Override
	public void initData() {
	}

	@Override
	public final void onBannerClick() {
		if (iset != null) {
			((AccountCallback)iset).onDismiss();
		}
    }

	/**
	 * Without result data, resultCode 1 reloads everything: the favourite category ids, a forced
	 * refresh flag, a shown load and the title. With data and any request code other than 84, only
	 * the favourite map is reread and the rows are redrawn. All other combinations are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			if (resultCode == 1) {
				clearCategoryNames();
				needRefresh = true;
				loadData(true);
				setTitleFromSettings();
			}
		} else if (requestCode != 84) {
			categoryMap = cacheManager.getFavoriteMap();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 进入企业库
		case R.id.fg_magazine_to_company:
			if (iset != null) {
				((AccountCallback)iset).onReset();
			}
			break;
		case R.id.fg_magazine_layout_search:
		case R.id.fg_magazine_iv_search:
			// 搜索

			MagazineWSearchListener listener = new MagazineWSearchListener(this, act);
			listener.show();
			break;
		case R.id.fg_magazine_category:
			// 分类
			onBannerClick();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}

	Map categoryMap;

	/**
	 * Skipped until initView has set the repository. When shown, the banner restarts and the list
	 * refreshes if the repository reports new content. Otherwise, a set magazine-favourite
	 * preference rebuilds the category ids and forces the refresh. When hidden, the banner stops.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (cacheManager == null || act == null) {
			return;
		}
		if (!hidden) {
			if (listView != null)
				listView.startBanner();
			needRefresh = cacheManager.isReadingRoomNewAvailable();
			if (needRefresh) {
				refreshIfNeeded();
			} else {
				if (AppPrefs.isMagFav(act)) {
					clearCategoryNames();
					needRefresh = true;
					refreshIfNeeded();
				} 
			}
		} else {
			if (listView != null) {
				listView.stopBanner();
			}
		}
	}

	/**
	 * Set by onPause, so onResume restarts the banner only after a real pause.
	 */
	private boolean paused = false;
	@Override
	public void onPause() {
		super.onPause();
		paused = true;

		if (listView != null)
			listView.stopBanner();
	}

	@Override
	public void onResume() {
		// The banner resumes only if the host's canDismiss returns true and a pause happened. If
		// the host returns false, paused stays true, so a later resume can still restart it.
		super.onResume();
		boolean vis = false;
		if (iset != null){
			vis =  ((AccountCallback)iset).canDismiss();
		}
		if (vis) {
			if (paused) {
				if (listView != null) {
					listView.startBanner();
				}
			}
			paused = false;
		}
	}
	
	@Override
	public final void onRefresh(XListView listView) {
		loadData(false);
	}

	@Override
	public final void onLoadMore(XListView listView) {
		
	}

	/**
	 * A null item means the load failed. The failure is reported only when show is false and the
	 * list is empty, with the message chosen by network state. Code 0 only toasts the message and
	 * leaves the list as it is. Any other code goes first to ErrorTipDialog.showErrorTip, and the
	 * data is applied only when that returns false.
	 */
	protected final void onDataLoaded(IssueInfo item, boolean show) {
		if (item != null) {
			if (item.code == 0) {
				AppUtils.showToastIfNotEmpty(item.message, act);
			} else {
				ErrorTipDialog errorDialog = new ErrorTipDialog(act);
				if (!errorDialog.showErrorTip(item.message, item.code)) {
					List banner = item.banners;
					listView.setBannerClickListener(this);
					if(banner != null){
						listView.setBannerVisible(true, item.magazineNumber);
						listView.setBannerData(banner);
					}else {
						listView.setBannerVisible(false, item.magazineNumber);
					}
					// The empty-data toast needs both the current adapter and the new result to be
					// empty, so it is checked before the adapter's items are replaced.
					if (adapter.getCount() == 0 && (item.items == null || item.items.size() == 0)) {
						AppUtils.showToast(act, "数据为空");
					}
					adapter.bean = item;
					adapter.items = item.items;
					adapter.notifyDataSetChanged();
					// 第一个资讯分区的新资讯标记决定是否显示红点
					iter: if (countTextView != null && item.items != null) {
						for (Object obj : item.items) {
							BookBean b = (BookBean) obj;
							if (b.forwardTitle != null) {
								countTextView.showDot(b.count == 1);
								break iter;
							}
						}
					}
					// Clears the magazine-favourite preference that onHiddenChanged checks, so the
					// same forced refresh is not repeated.
					AppPrefs.clearMagFav(act);
				}
			}
		} else {
			if (!show) {
				if (adapter.getCount() == 0) {
					if (!AppUtils.isNetworkConnected(act)) {
						AppUtils.showToast(act, "当前无可用网络");
					} else {
						AppUtils.showToast(act, "服务器连接失败");
					}
				}
			}
		}
	}
}
