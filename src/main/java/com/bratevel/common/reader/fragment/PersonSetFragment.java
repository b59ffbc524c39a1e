/*
 * Settings screen with rows for about, help, feedback, sharing, adding tags, version check,
 * clearing the cache, Wi-Fi-only download and double-click. initView finds each row, sets this
 * fragment as its click listener, colors the rows for day or night mode, and calls refreshState.
 * refreshState syncs both toggle icons from AppPrefs and restarts SetLoadTask. onResume,
 * onHiddenChanged when the screen is shown, and onActivityResult for any request code except 84
 * also call refreshState. Clearing the cache resets the stored flags at once, shows a
 * LoadingDialog and runs CacheClearTask on a background thread. SetHandler gets a reference to
 * this fragment.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.UpdateChecker;
import com.bratevel.common.reader.fragment.callback.SettingCallback;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.reader.AdSupportSwipebackActivity;
import com.bratevel.common.reader.AddMagTagsActivity;
import com.bratevel.common.reader.WebAboutUsActivity;
import com.bratevel.common.reader.WebFeedBackNewActivity;
import com.bratevel.common.reader.WebHelpActivity;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.NewScrollview;
import com.bratevel.common.view.ViewMarker;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.bratevel.newcustom.view.MyTextView2;

public class PersonSetFragment extends BaseNewFragment implements
        View.OnClickListener, ViewMarker {

	private NewScrollview scrollView;
    private CompanyBean listInfo;
    private DataRepository accountManager;
    private AsyncTask loadTask;
    LoadingDialog dataLoader;
    private RelativeLayout gushiLayout;
    private RelativeLayout cacheLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout doubleClickLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout shareUsLayout;
    private RelativeLayout adviceLayout;
    private MyNormalTextView versionText;
    private RelativeLayout useHelpLayout;
    private MyMaskImageView wifiIcon;
    private MyMaskImageView doubleClickIcon;
    MyTextView2 cacheSizeText;
    private 	RelativeLayout addCareLayout;
    /**
     * The Handler is created when the fragment is constructed, so it binds to the looper of the
     * thread that constructs it.
     */
    Handler handler = new SetHandler(this);

    /**
     * Syncs both toggle icons from the stored settings and restarts the load task. It is called
     * from initView, onResume, onHiddenChanged and onActivityResult, so it often runs
     * twice in a row. The cancel below keeps that to one live task.
     */
    private void refreshState() {
        // Company info is read again on every refresh, so changes made on other screens show up
        // when the user returns.
        listInfo = AppPrefs.getCompanyInfo(getActivity());
        if (AppPrefs.isWifiDownload(getActivity())) {
            // The second argument tracks the on or off state: true with ic_on and false with
            // ic_off.
            wifiIcon.setMaskedResource(R.drawable.ic_on, true);
        } else {
            wifiIcon.setMaskedResource(R.drawable.ic_off, false);
        }
		if (AppPrefs.isDoubleClick(act)) {
			doubleClickIcon.setMaskedResource(R.drawable.ic_on, true);
		} else {
			doubleClickIcon.setMaskedResource(R.drawable.ic_off, false);
		}
        cancelLoad();
        // SetLoadTask gets this fragment so it can write its results back to the fragment's
        // fields.
        loadTask = new SetLoadTask(this);
        loadTask.execute();
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void changeNight() {
		// Only the scroll view's divider lines are redrawn here. The row backgrounds chosen in
		// initView are not recomputed until the view is built again.
		scrollView.refreshLines();

    }

    @Override
    public void initView() {

		scrollView = (NewScrollview) rootView.findViewById(R.id.ft_person_center_scrollview);
		// The fragment acts as the ViewMarker scroll listener for its own scroll view.
		scrollView.setScrollListener(this);

		 setTopbarTitle(getResources().getString(R.string.title_more_set));
        versionText = (MyNormalTextView) rootView
                .findViewById(R.id.ft_person_center_tv_versionname);
        // The label wraps the version_name string in full-width brackets, so a value of "X" shows
        // as "（VX）".
        versionText
                .setText("（V" + act.getResources().getString(R.string.version_name) + "）");

        rootView.findViewById(R.id.ft_person_center_tv_logout_company);

        gushiLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_gushi);
        gushiLayout.setOnClickListener(this);
		addCareLayout = (RelativeLayout) rootView.findViewById(R.id.ft_person_center_layout_add_care);
		addCareLayout.setOnClickListener(this);
        cacheLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_cache);
        cacheLayout.setOnClickListener(this);
        cacheSizeText = (MyTextView2) rootView
                .findViewById(R.id.ft_person_center_tv_cachesize);
        // The cache size text uses the app theme color, taken from AppUtils.
        cacheSizeText.setThemeColor(AppUtils.getThemeColor(getActivity()), true);
        wifiLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_wifi);
        wifiLayout.setOnClickListener(this);
        wifiIcon = (MyMaskImageView) rootView
                .findViewById(R.id.ft_person_center_iv_wifistate);
        doubleClickLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_doubleclick);
        doubleClickLayout.setOnClickListener(this);
        doubleClickIcon = (MyMaskImageView) rootView
                .findViewById(R.id.ft_person_center_iv_doubleclick);
        versionLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_version);
        versionLayout.setOnClickListener(this);
        aboutUsLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_aboutus);
        aboutUsLayout.setOnClickListener(this);
        shareUsLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_shareus);
        shareUsLayout.setOnClickListener(this);
        adviceLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_advice);
        adviceLayout.setOnClickListener(this);
        useHelpLayout = (RelativeLayout) rootView
                .findViewById(R.id.ft_person_center_layout_use_help);
        useHelpLayout.setOnClickListener(this);
        accountManager = DataRepository.getInstance(getActivity());
        // The dialog is created once and reused on every cache clear.
        dataLoader = new LoadingDialog(getActivity());

		int color = 0;
		// In night mode every row is transparent and the add-care row is black. In day mode every
		// row, the add-care row included, uses the light grey background.
		if (AppPrefs.isReadModel(act)) {
			color = getResources().getColor(R.color.transparent);
			addCareLayout.setBackgroundColor(getResources().getColor(R.color.black));
		} else {
			color = getResources().getColor(R.color.grey_bg_light_color);
			addCareLayout.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}

        gushiLayout.setBackgroundColor(color);
        cacheLayout.setBackgroundColor(color);
        wifiLayout.setBackgroundColor(color);
        doubleClickLayout.setBackgroundColor(color);
        versionLayout.setBackgroundColor(color);
        adviceLayout.setBackgroundColor(color);
        aboutUsLayout.setBackgroundColor(color);
        shareUsLayout.setBackgroundColor(color);
        useHelpLayout.setBackgroundColor(color);
        // This must come last, because refreshState dereferences wifiIcon and doubleClickIcon,
        // which are found above.
        refreshState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 84 is skipped. Any other code, including 151 from the add-care screen,
        // refreshes the toggles and reloads.
        if(requestCode!=84){
        	refreshState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ft_person_center_layout_shareus:
                // The cast assumes iset implements SettingCallback. When iset is null, the tap
                // does nothing.
                if (iset != null) {
                    ((SettingCallback) iset).share();
                }
                break;

			case R.id.ft_person_center_layout_add_care:
				Intent intent = new Intent(getActivity(), AddMagTagsActivity.class);
				// The screen is started from the activity with request code 151, and its result
				// reaches onActivityResult here, which refreshes. The transition is overridden
				// right after starting, so the screen slides in from the bottom.
				getActivity().startActivityForResult(intent, 151);
				getActivity().overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
				break;

            case R.id.ft_person_center_layout_gushi:
				Intent intent2 = new Intent(getActivity(), AdSupportSwipebackActivity.class);
				getActivity().startActivity(intent2);
				getActivity().overridePendingTransition(R.anim.left_in_anim, R.anim.fade_no);
                break;

            case R.id.ft_person_center_layout_aboutus:
                intent2 = new Intent(act, WebAboutUsActivity.class);
                act.startActivity(intent2);
                break;

            case R.id.ft_person_center_layout_use_help:
                intent2 = new Intent(act, WebHelpActivity.class);
                act.startActivity(intent2);
                break;

      case R.id.ft_person_center_layout_advice:// 意见反馈
    	  intent2= new Intent(act, WebFeedBackNewActivity.class);
    	  act.startActivity(intent2);
        break;
            case R.id.ft_person_center_layout_version:
                // VersionCallback gets this fragment so the update check result can be handled on
                // this screen.
                UpdateChecker.getInstance().checkForUpdate(getActivity(),
                        new VersionCallback(this));
                break;
            case R.id.ft_person_center_layout_cache:
                // 清除缓存及阅读历史记录
                AppPrefs.setCacheValid(getActivity(), false);

                // The stored flags and records are reset at once, before the dialog appears. Only
                // the remaining work is moved to the background thread.
                AppPrefs.setNeedReload(getActivity(), true);
                AppPrefs.clearStoredCache(act);
                AppPrefs.clearCacheRecords(act);
                AppPrefs.setCacheCleared(act, true);
                dataLoader.show();
                // A plain Thread runs the clearing work off the main thread while the loading
                // dialog stays on screen.
                new Thread(new CacheClearTask(this)).start();
                break;
            case R.id.ft_person_center_layout_wifi:
                // The toggle reads the stored value, stores its inverse and reads it again to
                // choose the icon. For example, off becomes on and shows ic_on.
                boolean isWifi = AppPrefs.isWifiDownload(getActivity());
                AppPrefs.setWifiDownload(getActivity(), !isWifi);
                if (AppPrefs.isWifiDownload(getActivity())) {
                    wifiIcon.setMaskedResource(R.drawable.ic_on, true);
                    // The setting is re-read in both branches so the image loader picks up the new
                    // Wi-Fi setting either way.
                    ImageLoaderFacade.updateLoadImagesSetting(getActivity());
                } else {
                    wifiIcon.setMaskedResource(R.drawable.ic_off, false);
                    ImageLoaderFacade.updateLoadImagesSetting(getActivity());
                }
                break;
            case R.id.ft_person_center_layout_doubleclick:
	            // Same read, invert and re-read pattern as the Wi-Fi toggle, without the
	            // image-loader update.
	            boolean isDoubleClickOn = AppPrefs.isDoubleClick(act);
				AppPrefs.setDoubleClick(act, !isDoubleClickOn);
				if (AppPrefs.isDoubleClick(getActivity())) {
					doubleClickIcon.setMaskedResource(R.drawable.ic_on, true);
				} else {
					doubleClickIcon.setMaskedResource(R.drawable.ic_off, false);
				}
                break;

            default:
                break;

        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_set, null);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A running SetLoadTask is cancelled once the fragment leaves its activity.
        cancelLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The screen refreshes only when it becomes visible. Hiding it does not stop a running
            // load.
            refreshState();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void initData() {
    }
}
