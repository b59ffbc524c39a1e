/*
 * Drives the main magazine screen: a top bar with company, category and search entries above an
 * XListViewAddBanner2 that holds a banner and a MagazineAdapter list. onCreateView reads the
 * refresh flag and magazine map from AccountManager, lays out the top bar according to whether a
 * company id is set, and starts the first MagazineLoadTask. showMagazineData then applies the
 * result or reports errors. The needRefresh flag links the pieces: onHiddenChanged,
 * onActivityResult and markNeedRefresh set it, and refreshList clears it as it triggers one
 * autoRefresh. Banner scrolling stops on pause or hide and restarts on show or resume.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.CategoryDataBean;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.MagazineDataBean;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.log.Logger;
import com.bratevel.common.pw.LoadingPopup;
import com.bratevel.common.pw.MessagePopup;
import com.bratevel.common.reader.fragment.listener.MainPageListener;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.ContentBackListener;
import com.bratevel.common.view.OnMagazineRefreshListener;
import com.bratevel.common.view.XListViewAddBanner2;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MagazineFragment extends BaseNewFragment implements View.OnClickListener, OnRefreshListener, OnMagazineRefreshListener {

	XListViewAddBanner2 listView;

	/**
	 * Magazine map from AccountManager, read again in onCreateView and whenever onActivityResult
	 * returns data for a request other than 84.
	 */
	Map magazineMap;

	private ImageView categoryButton;
	ImageView toCompanyButton;
	private RelativeLayout searchLayout;
	private ImageView searchButton;
	private MyMaskImageView searchPicView;
	private TextView titleText;
	private MagazineAdapter magazineAdapter;
	private AsyncTask loadTask;
	DataLoader dataLoader;
	AccountManager cacheManager;
	private View rootView;

	/**
	 * When true, the next refreshList call triggers an autoRefresh and resets the flag.
	 */
	boolean needRefresh = true;

	/**
	 * Names from AccountManager.getCategoryData(1), rebuilt by loadCategoryNames.
	 */
	List categoryNames = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		cacheManager = AccountManager.getInstance(getActivity());
		super.onCreate(savedInstanceState);
		dataLoader = new DataLoader(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The names are loaded before the view is inflated; loading them does not use any view.
		loadCategoryNames();
		rootView = inflater.inflate(R.layout.fragment_magazine, null);

		needRefresh = cacheManager.isNeedRefresh();
		magazineMap = cacheManager.getMagazineMap();
		toCompanyButton = (ImageView) rootView
				.findViewById(R.id.fg_magazine_to_company);
		toCompanyButton.setOnClickListener(this);
		categoryButton = (ImageView) rootView
				.findViewById(R.id.fg_magazine_category);
		categoryButton.setOnClickListener(this);

		rootView.findViewById(R.id.topbar_bg).setBackgroundColor(ToastUtil.getThemeColor(getActivity()));

		searchLayout = (RelativeLayout) rootView.findViewById(R.id.fg_magazine_layout_search);
		searchLayout.setOnClickListener(this);
		searchButton = (ImageView) rootView.findViewById(R.id.fg_magazine_iv_search);
		searchPicView = (MyMaskImageView) rootView.findViewById(R.id.fg_magazine_pic_serch);
		searchPicView.setMaskImage(R.drawable.ic_search_red, true);
		searchButton.setOnClickListener(this);
		// With a company id set, the category and company buttons are hidden and only the small
		// search icon shows. Without one, the full search bar shows in its day or night colour and
		// the icon is hidden.
		if (ThemeUtil.getCompanyId(act) != null) {
			toCompanyButton.setVisibility(View.INVISIBLE);
			categoryButton.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.GONE);
			searchButton.setVisibility(View.VISIBLE);
		} else {
			categoryButton.setVisibility(View.VISIBLE);
			toCompanyButton.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			if (ThemeUtil.isNightMode(act)) {
				searchLayout.setBackgroundColor(act.getResources().getColor(R.color.black));
			}else {
				searchLayout.setBackgroundColor(act.getResources().getColor(R.color.grey_bg_light_color));
			}
			searchButton.setVisibility(View.INVISIBLE);
			// This runs only on first launch: the flag is cleared at once, and the LoadingPopup is
			// shown through a runnable posted 300 ms later.
			if (ThemeUtil.isFirstLaunch(act)) {
				LoadingPopup lPopup = new LoadingPopup(act, true);
				ThemeUtil.setFirstLaunch(act, false);
				new Handler().postDelayed(new LoadingPopupRunnable(this, lPopup), 300L);
			}
		}
		// title标题
		titleText = (TextView) rootView.findViewById(R.id.fg_magazine_title_tv);

		listView = (XListViewAddBanner2) rootView.findViewById(R.id.fg_magazine_list_view2);
		listView.setOnRefreshListener(this);
		magazineAdapter = new MagazineAdapter(this);
		listView.setAdapter(magazineAdapter);

		// Load-more is disabled and onLoadMore is empty, so data is loaded only by refresh.
		listView.setPullLoadEnable(false);
		// App type 3 hides the search icon regardless of the company branch above.
		if (ThemeUtil.getAppType(act) == 3) {
			searchButton.setVisibility(View.INVISIBLE);
		}
		// Passing refresh=true means a failed first load shows no network toast in
		// showMagazineData.
		loadMagazines(true);
		updateTitle();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * Sets needRefresh and always returns true.
	 */
	static boolean markNeedRefresh(MagazineFragment fragment) {
		fragment.needRefresh = true;
		return true;
	}

	/**
	 * Set in onPause so that onResume restarts the banner only after a real pause.
	 */
	private boolean paused = false;
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		if (listView != null) {
			listView.stopBannerScroll();
		}
		Logger.debug("any", "lll onPause...");
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean contentShow = false;
		// iset is cast to MainPageListener; without it contentShow stays false, and then paused is
		// not cleared either.
		if (iset != null) {
			contentShow = ((MainPageListener) iset).isContentShow();
		}
		if (contentShow) {
			if (paused) {
				if (listView != null) {
					listView.startBannerScroll();
				}
			}
			paused = false;
		}
		Logger.debug("any", "lll onResume..." + isVisible() + "==>" + isHidden() + "==>"
				+ isResumed());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Returns early while cacheManager or act is not set, because both are used below.
		if (cacheManager == null) {
			return;
		}
		if (act == null) {
			return;
		}
		if (!hidden) {// 显示fragment

			if (listView != null) {
				listView.startBannerScroll();
			}

			// The flag is re-read from AccountManager each time the fragment becomes visible.
			needRefresh = cacheManager.isNeedRefresh();

			if (needRefresh) {
				refreshList();
			} else {
				// Even with no refresh pending, a changed category set reloads the names and
				// forces one refresh.
				if (ThemeUtil.isCategoryChanged(act)) {
					loadCategoryNames();
					needRefresh = true;
					refreshList();
				}
			}

		} else {
			if (listView != null) {
				listView.stopBannerScroll();
			}
		}
	}

	/**
	 * The list is cleared first, so repeated calls replace it rather than append to it; null
	 * category data leaves it empty.
	 */
	private void loadCategoryNames() {
		categoryNames.clear();
		CategoryDataBean cData = AccountManager.getCategoryData(1);
		if (cData != null && cData.categories != null) {
			for (CategorySubBean bean : (List<CategorySubBean>) cData.categories) {
				categoryNames.add(bean.name);
			}
		}
	}

	@Override
	public final void openCategory() {
		if (iset != null) {
			((MainPageListener) iset).showCategory();
		}

	}

	ContentBackListener listener = new MagazineContentBackListener(this);

	/**
	 * Only one MagazineLoadTask is kept; the previous one is cancelled before the new one starts.
	 */
	private void loadMagazines(boolean refresh) {
		cancelLoadTask();
		loadTask = new MagazineLoadTask(this, refresh);
		loadTask.execute(new Void[0]);
	}

	/**
	 * There are three outcomes. Status 0 shows data.message as a toast. Otherwise
	 * MessagePopup.handle gets the message and status, and the data is applied only when it
	 * returns false. A null result shows a network or server toast only for a pull-to-refresh
	 * (refresh=false) on an empty list.
	 */
	protected final void showMagazineData(MagazineDataBean data, boolean refresh) {
		if (data != null) {
			if (data.status == 0) {
				ToastUtil.showMessage(data.message, act);
			} else if (!new MessagePopup(act).handle(data.message, data.status)) {
				List newList = data.banners;
				listView.setOnMagazineRefreshListener(this);
				// The banner is shown whenever the list is non-null, even if it is empty;
				// bannerData is passed in both cases.
				if (newList != null) {
					listView.setBannerVisible(true, data.bannerData);
					listView.setBannerList(newList);
				} else {
					listView.setBannerVisible(false, data.bannerData);
				}
				// The empty toast appears only when the adapter currently has no items and the
				// result brings none either.
				if (magazineAdapter.getCount() == 0 && (data.magazines == null || data.magazines.size() == 0)) {
					ToastUtil.showToast(act, "数据为空");
				}
				// The adapter's data and list fields are assigned directly and then notified,
				// instead of going through a setter.
				MagazineAdapter adapter = magazineAdapter;
				adapter.data = data;
				adapter.list = data.magazines;
				adapter.notifyDataSetChanged();
				ThemeUtil.markMagazinesShown(act);
			}
		} else {
			if (!refresh && magazineAdapter.getCount() == 0) {
				if (!ToastUtil.isNetworkAvailable(act)) {
					ToastUtil.showToast(act, "当前无可用网络");
				} else {
					ToastUtil.showToast(act, "服务器连接失败");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fg_magazine_to_company:
				if (iset != null) {
					((MainPageListener) iset).showCompany();
				}
				break;
			case R.id.fg_magazine_iv_search:
			case R.id.fg_magazine_layout_search:
				// Both the search icon and the search bar open the same searcher.
				new MagazineSearcher(this, act).show();
				break;
			case R.id.fg_magazine_category:
				openCategory();
				break;
		}
	}

	@Override
	public final void onRefresh(XListView listView) {
		loadMagazines(false);
	}

	@Override
	public final void onLoadMore(XListView listView) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("msg", "onActivityResult  magz.....");
		// A null intent with resultCode 1 reloads the category names and magazines and updates the
		// title. A non-null intent for any request other than 84 only re-reads the magazine map
		// and redraws the list.
		if (data == null) {
			if (resultCode == 1) {
				loadCategoryNames();
				needRefresh = true;
				loadMagazines(true);
				updateTitle();
			}
		} else {
			if(requestCode!=84){
				magazineMap = cacheManager.getMagazineMap();
				magazineAdapter.notifyDataSetChanged();
				Logger.debug("any", "magMap...." + magazineMap);
			}
		}
	}

	private void updateTitle() {
		if (ThemeUtil.getTitleKey(act) != null) {
			titleText.setText(ThemeUtil.getTitleName(act));
		} else {
			titleText.setText("杂志");
		}
	}

	/**
	 * Does nothing until listView exists; otherwise it consumes the needRefresh flag, so one
	 * request yields one autoRefresh.
	 */
	final void refreshList() {
		if (listView != null) {
			if (needRefresh) {
				needRefresh = false;
				listView.autoRefresh();
			}
		}
	}

	@Override
	public void changeNight() {
		listView.applyNightMode();
		if (magazineAdapter != null) {
			magazineAdapter.notifyDataSetChanged();
		}
		// The search bar background uses the same day and night colours as in onCreateView.
		if (ThemeUtil.isNightMode(act)) {
			searchLayout.setBackgroundColor(act.getResources().getColor(R.color.black));
		}else {
			searchLayout.setBackgroundColor(act.getResources().getColor(R.color.grey_bg_light_color));
		}

	}


}
