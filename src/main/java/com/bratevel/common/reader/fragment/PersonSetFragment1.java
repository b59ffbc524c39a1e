/*
 * Shows the settings page: switches for Wi-Fi download and double click, cache clearing with a
 * size display, an update check, and rows that either page through a PagingCallback or open other
 * activities. initView binds the rows and colors them once. refreshSetting re-reads both switches
 * from AppPrefs and starts a CacheSizeTask; it runs when the activity is created, on each resume,
 * when the fragment is shown again, and after activity results other than request code 84. Only
 * the latest size task is kept in clearCacheTask. Starting a new one cancels the old one, and
 * onDetach cancels it as well.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevel.common.account.UpdateChecker;
import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.reader.AdSupportSwipebackActivity;
import com.bratevel.common.reader.AddMagTagsActivity;
import com.bratevel.common.reader.fragment.callback.PagingCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.NewScrollview;
import com.bratevel.common.view.ViewMarker;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.newcustom.view.MyTextView2;

/**
 * 设置
 */
public class PersonSetFragment1 extends BaseNewSwipeFragment implements View.OnClickListener, ViewMarker{

	/**
	 * Package-private, like cacheSizeText and cacheManager, so classes in the same package can
	 * reach them.
	 */
	Handler handler = new CacheClearHandler(this);
	
	private RelativeLayout storyLayout;
	private RelativeLayout cacheLayout;
	MyTextView2 cacheSizeText;
	private RelativeLayout wifiLayout;
	private MyMaskImageView wifiStateIcon;
	private RelativeLayout doubleClickLayout;
	private MyMaskImageView doubleClickIcon;
	private RelativeLayout versionLayout;
	private MyNormalTextView versionText;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout shareUsLayout;
	private RelativeLayout adviceLayout;
	private RelativeLayout useHelpLayout;
	private CompanyBean userInfo;
	LoadingDialog cacheManager;
	private RelativeLayout addCareLayout;
	private NewScrollview scrollView;
	
	private void refreshSetting() {
		userInfo = AppPrefs.getCompanyInfo(getActivity());
		// The switches are set from prefs each time, so they show current values after returning
		// from other screens.
		if(AppPrefs.isWifiDownload(getActivity())){
			wifiStateIcon.setMaskedResource(R.drawable.ic_on, true);
		}else {
			wifiStateIcon.setMaskedResource(R.drawable.ic_off, false);
		}
		if(AppPrefs.isDoubleClick(activity)){
			doubleClickIcon.setMaskedResource(R.drawable.ic_on, true);
		}else {
			doubleClickIcon.setMaskedResource(R.drawable.ic_off, false);
		}
		// Cancels the previous task first, so only the newest size task stays referenced and any
		// older one is asked to stop.
		cancelClearCacheTask();
		clearCacheTask = new CacheSizeTask(this);
		clearCacheTask.execute(new Void[0]);
	}

	/**
	 * Holds the running CacheSizeTask, or null when none is running.
	 */
	private AsyncTask clearCacheTask;
	private void cancelClearCacheTask() {
		if(clearCacheTask != null){
			// Passing true lets cancel interrupt the task's background thread if it is already
			// running.
			clearCacheTask.cancel(true);
		}
		clearCacheTask = null;
	}
	
	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_set, null);
	}

	@Override
	public final void initView() {
		applyTopBar(getResources().getString(R.string.title_more_set));
		scrollView = (NewScrollview) findView(R.id.ft_person_center_scrollview);
		scrollView.setScrollListener(this);
		versionText = (MyNormalTextView) findView(R.id.ft_person_center_tv_versionname);
		String versionName = activity.getResources().getString(R.string.version_name);
		// A version name of "1.2" is shown as "（V1.2）".
		versionText.setText("（V"+versionName+"）");
		storyLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_gushi);
		storyLayout.setOnClickListener(this);
		addCareLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_add_care);
		addCareLayout.setOnClickListener(this);
		cacheLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_cache);
		cacheLayout.setOnClickListener(this);
		cacheSizeText = (MyTextView2) findView(R.id.ft_person_center_tv_cachesize);
		cacheSizeText.setThemeColor(AppUtils.getThemeColor(getActivity()), true);
		wifiLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_wifi);
		wifiLayout.setOnClickListener(this);
		wifiStateIcon = (MyMaskImageView) findView(R.id.ft_person_center_iv_wifistate);
		doubleClickLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_doubleclick);
		doubleClickLayout.setOnClickListener(this);
		doubleClickIcon = (MyMaskImageView) findView(R.id.ft_person_center_iv_doubleclick);
		versionLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_version);
		versionLayout.setOnClickListener(this);
		aboutUsLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_aboutus);
		aboutUsLayout.setOnClickListener(this);
		shareUsLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_shareus);
		shareUsLayout.setOnClickListener(this);
		adviceLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_advice);
		adviceLayout.setOnClickListener(this);
		useHelpLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_use_help);
		useHelpLayout.setOnClickListener(this);
		cacheManager = new LoadingDialog(getActivity());
		int low = 0;
		// Colors are set only once, here. A later theme change goes through refreshTheme, which
		// only redraws lines.
		if(AppPrefs.isReadModel(activity)){
			low = getResources().getColor(R.color.transparent);
			addCareLayout.setBackgroundColor(getResources().getColor(R.color.black));
		}else {
			low = getResources().getColor(R.color.grey_bg_light_color);
			addCareLayout.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}
		storyLayout.setBackgroundColor(low);
		cacheLayout.setBackgroundColor(low);
		wifiLayout.setBackgroundColor(low);
		doubleClickLayout.setBackgroundColor(low);
		versionLayout.setBackgroundColor(low);
		adviceLayout.setBackgroundColor(low);
		aboutUsLayout.setBackgroundColor(low);
		shareUsLayout.setBackgroundColor(low);
		useHelpLayout.setBackgroundColor(low);
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshSetting();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code except 84 re-reads the settings and restarts the size task.
		if(requestCode!=84){
			refreshSetting();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ft_person_center_layout_aboutus: // 关于软件
			// These four rows map in turn to the PagingCallback methods onNext, onPrev, onLast and
			// onFirst.
			if(callback != null){
				((PagingCallback)callback).onNext();
			}
			break;
		case R.id.ft_person_center_layout_shareus: // 分享应用
			if(callback != null){
				((PagingCallback)callback).onPrev();
			}
			break;
		case R.id.ft_person_center_layout_advice: // 意见反馈
			if(callback != null){
				((PagingCallback)callback).onLast();
			}
			break;
		case R.id.ft_person_center_layout_use_help: // 使用帮助
			if(callback != null){
				((PagingCallback)callback).onFirst();
			}
			break;
		case R.id.ft_person_center_layout_version: // 检查更新
			// The update check uses the UpdateChecker singleton and reports to a PersonSetListener
			// that wraps this fragment.
			UpdateChecker checker = UpdateChecker.getInstance();
			PersonSetListener listener = new PersonSetListener(this);
			checker.checkForUpdate(getActivity(), listener);
			break;
		case R.id.ft_person_center_layout_cache: // 清除缓存
			// All cache flags are written before the dialog shows and the thread starts, so they
			// are already set when CacheClearRunnable runs.
			AppPrefs.setCacheValid(getActivity(), false);
			AppPrefs.setCacheCleared(getActivity(), true);
			AppPrefs.clearCacheRecords(activity);
			AppPrefs.clearStoredCache(activity);
			AppPrefs.setNeedReload(activity, true);
			cacheManager.show();
			new Thread(new CacheClearRunnable(this)).start();
			
			break;
		case R.id.ft_person_center_layout_wifi:
			boolean wifiModel = AppPrefs.isWifiDownload(getActivity());
			// Stores the inverse of the flag, then reads it back to pick the icon. The image
			// loader is told about the change in both branches.
			AppPrefs.setWifiDownload(getActivity(), !wifiModel);
			if(AppPrefs.isWifiDownload(getActivity())){
				wifiStateIcon.setMaskedResource(R.drawable.ic_on, true);
				ImageLoaderFacade.updateLoadImagesSetting(getActivity());
			}else {
				wifiStateIcon.setMaskedResource(R.drawable.ic_off, false);
				ImageLoaderFacade.updateLoadImagesSetting(getActivity());
			}
			break;
		case R.id.ft_person_center_layout_doubleclick:
			boolean doubleWifiModel = AppPrefs.isDoubleClick(activity);
			// Same toggle pattern as the Wi-Fi row, applied to the double-click flag.
			AppPrefs.setDoubleClick(activity, !doubleWifiModel);
			if(AppPrefs.isDoubleClick(getActivity())){
				doubleClickIcon.setMaskedResource(R.drawable.ic_on, true);
			}else {
				doubleClickIcon.setMaskedResource(R.drawable.ic_off, false);
			}
			break;
		case R.id.ft_person_center_layout_gushi: {
			// This local variable hides the field named activity inside the braces.
			FragmentActivity activity = getActivity();
			Intent intent = new Intent(activity, AdSupportSwipebackActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.left_in_anim, R.anim.fade_no);
			break;
		}
			
		case R.id.ft_person_center_layout_add_care: {
			FragmentActivity activity = getActivity();
			Intent intent = new Intent(activity, AddMagTagsActivity.class);
			// Started on the activity with request code 151, so the result goes to the activity's
			// onActivityResult.
			activity.startActivityForResult(intent, 151);
			activity.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
			break;
		}
		}
	}

	@Override
	public final void refreshTheme() {
		// Only redraws the scroll view lines; row colors keep the values set in initView.
		scrollView.refreshLines();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Stops any running size task once the fragment leaves its activity.
		cancelClearCacheTask();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			refreshSetting();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume starts a fresh size task, so the shown cache size is recomputed.
		refreshSetting();
	}
}
