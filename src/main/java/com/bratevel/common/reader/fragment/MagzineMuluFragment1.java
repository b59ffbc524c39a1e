/*
 * Table of contents for one magazine issue, identified by brandId, magId, magName and
 * haveReadRight from the arguments. initView shows a loading dialog, reads the favourite map into
 * readState, sets colours and posts MuluRefreshRunnable 360 ms later. loadCatalog runs
 * MuluLoadTask and replaces any earlier task. The textColor, lightColor and lineColor fields
 * follow the reading mode and are recomputed by refreshTheme before the rows are redrawn.
 * openReader puts the issue's items in AppState.listCache before it opens the reader.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;
import java.util.Map;

public class MagzineMuluFragment1 extends BaseNewSwipeFragment {

	private String brandId;
	MuluAdapter adapter;
	ListView listView;
	SubjectInfo magazine;
	DataRepository cacheManager;
	String magId;
	List items;
	Map readState;
	AsyncTask loadTask;
	boolean haveReadRight;
	private String magName;
	private View controlLayout;

	/**
	 * Cancels and drops any earlier task first, so only the newest catalog load stays referenced.
	 */
	static void loadCatalog(MagzineMuluFragment1 fragment) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = null;
		fragment.loadTask = new MuluLoadTask(fragment);
		fragment.loadTask.execute(new Void[0]);
	}

	private void setControlBackground(boolean isReadModel) {
		if (isReadModel) {
			controlLayout.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			controlLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	int textColor = 0;
	int lightColor = 0;
	int lineColor = 0;
	/**
	 * Night mode takes the line and text colours from the read-night resources and day mode from
	 * day-line and dark grey; lightColor is the same in both modes.
	 */
	private void applyColors(){
    	if (AppPrefs.isReadModel(activity)) {
    		lineColor = getResources().getColor(R.color.read_nigh_line);
    		textColor = getResources().getColor(R.color.read_night);
		}else{
			lineColor = getResources().getColor(R.color.read_day_line);
	    	textColor = getResources().getColor(R.color.grey_dark_color);
		}
    	lightColor = getResources().getColor(R.color.grey_light_color);
    }
	LoadingDialog sharedPrefs;
	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_magzine_mulu, null);
	}

	@Override
	public final void initView() {
    	controlLayout = findView(R.id.at_main_controll_layout);
		listView = (ListView) findView(R.id.activity_magzine_mulu_lv);
		LogUtil.error("mg", "magId :" + magId );
		sharedPrefs = new LoadingDialog(activity);
		cacheManager = DataRepository.getInstance(activity);
		// The dialog is shown here, before the delayed load is posted.
		sharedPrefs.show();
		readState = cacheManager.getFavoriteMap();
		setControlBackground(AppPrefs.isReadModel(activity));
		applyColors();
		Bundle bundle = getArguments();
		// Without arguments, all four fields keep their defaults: null strings and false.
		if (bundle != null) {
			brandId = bundle.getString("brandId");
			magId = bundle.getString("magId");
			magName = bundle.getString("magName");
			haveReadRight = bundle.getBoolean("haveReadRight");
		}
		applyTopBar(magName);
		new Handler().postDelayed(new MuluRefreshRunnable(this), 360);
	}

	@Override
	public final void refreshTheme() {
		setControlBackground(AppPrefs.isReadModel(activity));
		applyColors();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
    
    /**
     * The item list travels through the static AppState.listCache rather than the navigator call,
     * so it must be set first. curSpread, magId and brandId are passed directly.
     */
    protected final void openReader(SubjectInfo mag, int curSpread) {
    	AppState.listCache = mag.items;
        ActivityNavigator.openNewReaderByMag(activity, curSpread,  magId, brandId);
    }

	@Override
	public final void initData() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result rereads the favourite map and redraws the rows, whatever the request or
		// result code.
		super.onActivityResult(requestCode, resultCode, data);

		readState = cacheManager.getFavoriteMap();
		if (data != null) {
			data.getIntExtra("index", 1);
		}
		adapter.notifyDataSetChanged();
	}
}
